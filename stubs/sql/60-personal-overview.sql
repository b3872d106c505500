-- Me overview (app/account/status/AccountStatusCollector.kt; app.me.MeSummaryDecoder reads the
-- answers): my_profile, my_completeness, my_identity_status, my_trust and my_storage_level, each
-- for the signed-in user and read through row-level security.

-- Identity verifications (the identity wizard's state): one row per user, its status.
create table if not exists public.identity_verifications (
  user_id    uuid primary key references auth.users on delete cascade default auth.uid(),
  status     text not null default 'pending',
  created_at timestamptz not null default now(),
  updated_at timestamptz not null default now()
);
alter table public.identity_verifications enable row level security;
drop policy if exists identity_verifications_own on public.identity_verifications;
-- Read only: the status is written by the identity functions (82-identity-verification.sql).
create policy identity_verifications_own on public.identity_verifications for select to authenticated
  using (user_id = auth.uid());
grant select on public.identity_verifications to authenticated;

-- The caller's profile row under "profile".
create or replace function public.my_profile() returns jsonb
language sql stable as $$
  select jsonb_build_object('profile', to_jsonb(p)) from public.profiles p where p.id = auth.uid()
$$;

-- The share of the profile's fields that are filled, and an ask for each missing one, in order (its
-- key also as the field that AI setup's gaps name).
create or replace function public.my_completeness() returns jsonb
language plpgsql stable as $$
declare
  p public.profiles;
  v_out jsonb;
begin
  select * into p from public.profiles where id = auth.uid();
  select jsonb_build_object(
           'completeness', round(100.0 * count(*) filter (where f.filled) / count(*))::int,
           'gaps', coalesce(jsonb_agg(jsonb_build_object('key', f.key, 'field', f.key, 'ask', f.ask) order by f.n)
                              filter (where not f.filled), '[]'::jsonb))
    into v_out
    from (values
      (1, 'full_name', coalesce(p.full_name, '') <> '', 'Add your full name'),
      (2, 'avatar', p.avatar_path is not null, 'Add a profile photo'),
      (3, 'headline', coalesce(p.headline, '') <> '', 'Write a headline'),
      (4, 'bio', coalesce(p.bio, '') <> '', 'Say a few words about yourself'),
      (5, 'city', coalesce(p.city, '') <> '', 'Add your city'),
      (6, 'phone', coalesce(p.phone, '') <> '', 'Add your phone number'),
      (7, 'links', coalesce(p.links, '[]') not in ('[]', '{}'), 'Add a link to your work')
    ) as f(n, key, filled, ask);
  return v_out;
end $$;

-- The identity verification's status; "none" before one is started.
create or replace function public.my_identity_status() returns jsonb
language sql stable as $$
  select jsonb_build_object('status', coalesce(
    (select v.status from public.identity_verifications v where v.user_id = auth.uid()), 'none'))
$$;

-- How proven the profile is, 0 to 5: a verified identity, a photo, a phone number, and at least
-- one project and one document.
create or replace function public.my_trust() returns jsonb
language sql stable as $$
  select jsonb_build_object('score', (
      (exists (select 1 from public.identity_verifications v where v.user_id = auth.uid() and v.status = 'verified'))::int
    + (exists (select 1 from public.profiles p where p.id = auth.uid() and p.avatar_path is not null))::int
    + (exists (select 1 from public.profiles p where p.id = auth.uid() and coalesce(p.phone, '') <> ''))::int
    + (exists (select 1 from public.projects r where r.owner_id = auth.uid()))::int
    + (exists (select 1 from public.documents d where d.owner_id = auth.uid()))::int
  )::numeric)
$$;

-- Bytes the caller's stored files take against the 1 GiB personal quota.
create or replace function public.my_storage_level() returns jsonb
language sql stable as $$
  select jsonb_build_object('used', u.used, 'quota', u.quota, 'pct', (100 * u.used / u.quota)::int)
    from (select coalesce(sum(o.size), 0)::bigint as used, 1073741824::bigint as quota
            from storage.objects o where o.owner = auth.uid()) u
$$;

grant execute on function public.my_profile(), public.my_completeness(), public.my_identity_status(),
  public.my_trust(), public.my_storage_level() to authenticated;
