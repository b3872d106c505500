-- Platform part: the devices' push tokens (core/push/PushTokenSync.kt, from
-- OneCareerMessagingService.onNewToken) and rpc register_push_token.

create table if not exists public.push_tokens (
  token      text primary key,
  user_id    uuid not null references auth.users on delete cascade default auth.uid(),
  platform   text not null default 'android',
  created_at timestamptz not null default now(),
  updated_at timestamptz not null default now()
);
alter table public.push_tokens enable row level security;
create policy push_tokens_own on public.push_tokens for all to authenticated
  using (user_id = auth.uid()) with check (user_id = auth.uid());

-- A token belongs to the last user who registered it on the device.
create or replace function public.register_push_token(p_token text, p_platform text default 'android')
returns jsonb language plpgsql security definer set search_path = public as $$
begin
  if auth.uid() is null then
    raise exception 'not signed in' using errcode = '42501';
  end if;
  insert into public.push_tokens (token, user_id, platform) values (p_token, auth.uid(), coalesce(p_platform, 'android'))
  on conflict (token) do update set user_id = excluded.user_id, platform = excluded.platform, updated_at = now();
  return jsonb_build_object('ok', true);
end $$;
