-- Profile card links (app/teltanex/ShareCardRepository.kt, FetchTeltaNexJob.kt, RevokeCardShareJob.kt):
-- a link shows the chosen profile fields on the user's own site until it expires or is turned off.

create table if not exists public.profile_card_shares (
  id             uuid primary key default gen_random_uuid(),
  user_id        uuid not null references auth.users on delete cascade default auth.uid(),
  token          text not null unique default replace(gen_random_uuid()::text, '-', ''),
  label          text not null,
  fields         jsonb not null default '[]',
  expires_at     timestamptz not null,
  revoked_at     timestamptz,
  views          int not null default 0,
  last_viewed_at timestamptz,
  created_at     timestamptz not null default now()
);
alter table public.profile_card_shares enable row level security;
drop policy if exists profile_card_shares_read_own on public.profile_card_shares;
create policy profile_card_shares_read_own on public.profile_card_shares for select to authenticated using (user_id = auth.uid());
grant select on public.profile_card_shares to authenticated;

-- Creates a link for the caller; the answer carries its address and the snippet to embed it.
create or replace function public.profile_card_share_create(p_label text, p_fields jsonb, p_days int)
returns jsonb language plpgsql security definer set search_path = public as $$
declare r public.profile_card_shares; url text;
begin
  if auth.uid() is null then raise exception 'Sign in first' using errcode = '28000'; end if;
  insert into public.profile_card_shares (user_id, label, fields, expires_at)
  values (auth.uid(), p_label, coalesce(p_fields, '[]'), now() + make_interval(days => p_days))
  returning * into r;
  url := 'https://onecareer.example/card/' || r.token;
  return jsonb_build_object('id', r.id, 'label', r.label, 'fields', r.fields, 'expires_at', r.expires_at, 'url', url,
    'embed', '<iframe src="' || url || '" width="360" height="220" style="border:0"></iframe>');
end $$;
grant execute on function public.profile_card_share_create(text, jsonb, int) to authenticated;

-- Turns one of the caller's links off.
create or replace function public.profile_card_share_revoke(p_id uuid)
returns void language plpgsql security definer set search_path = public as $$
begin
  update public.profile_card_shares set revoked_at = now()
   where id = p_id and user_id = auth.uid() and revoked_at is null;
  if not found then raise exception 'That link is already off.' using errcode = 'P0002'; end if;
end $$;
grant execute on function public.profile_card_share_revoke(uuid) to authenticated;
