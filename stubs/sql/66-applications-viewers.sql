-- Who can see me (app/profile/share/ViewersLoader.kt and ViewersPage.kt): who from which
-- organisation viewed or asked to see the member's profile, the member's talent visibility level,
-- the organisations they block and their reports. An organisation's view or unlock request is
-- what the recruiter side writes (here: rows a test seeds).
create table if not exists public.profile_viewers (
  id           uuid primary key default gen_random_uuid(),
  candidate_id uuid not null references auth.users on delete cascade,
  org_id       uuid not null,
  org_name     text not null default '',
  badge        text,
  action       text not null default 'view',
  status       text not null default 'pending',
  at           timestamptz not null default now()
);
alter table public.profile_viewers enable row level security;
create policy profile_viewers_own on public.profile_viewers for select to authenticated
  using (candidate_id = auth.uid());

create table if not exists public.talent_preferences (
  user_id    uuid primary key references auth.users on delete cascade default auth.uid(),
  level      text not null default 'hidden' check (level in ('hidden','chosen','institutes','all')),
  updated_at timestamptz not null default now()
);
alter table public.talent_preferences enable row level security;
create policy talent_preferences_own on public.talent_preferences for all to authenticated
  using (user_id = auth.uid()) with check (user_id = auth.uid());

create table if not exists public.blocked_orgs (
  user_id    uuid not null references auth.users on delete cascade default auth.uid(),
  org_id     uuid not null,
  created_at timestamptz not null default now(),
  primary key (user_id, org_id)
);
alter table public.blocked_orgs enable row level security;
create policy blocked_orgs_own on public.blocked_orgs for all to authenticated
  using (user_id = auth.uid()) with check (user_id = auth.uid());

create table if not exists public.org_reports (
  id         uuid primary key default gen_random_uuid(),
  user_id    uuid not null references auth.users on delete cascade default auth.uid(),
  org_id     uuid not null,
  reason     text not null,
  detail     text,
  created_at timestamptz not null default now()
);
alter table public.org_reports enable row level security;
create policy org_reports_own on public.org_reports for all to authenticated
  using (user_id = auth.uid()) with check (user_id = auth.uid());

-- The caller's viewers, newest first, each with whether its organisation is blocked.
create or replace function public.my_profile_viewers() returns jsonb
language sql stable set search_path = public as $$
  select coalesce(jsonb_agg(jsonb_build_object(
           'id', v.id, 'org_id', v.org_id, 'org_name', v.org_name, 'badge', v.badge,
           'action', v.action, 'status', v.status, 'at', v.at,
           'blocked', exists (select 1 from public.blocked_orgs b where b.user_id = auth.uid() and b.org_id = v.org_id))
         order by v.at desc), '[]'::jsonb)
    from public.profile_viewers v where v.candidate_id = auth.uid()
$$;
grant execute on function public.my_profile_viewers() to authenticated;

-- {prefs {level}}: hidden until the member chooses.
create or replace function public.my_talent_preferences() returns jsonb
language sql stable set search_path = public as $$
  select jsonb_build_object('prefs', jsonb_build_object('level',
           coalesce((select level from public.talent_preferences where user_id = auth.uid()), 'hidden')))
$$;
grant execute on function public.my_talent_preferences() to authenticated;

create or replace function public.set_talent_visibility(p_level text) returns void
language sql volatile set search_path = public as $$
  insert into public.talent_preferences (user_id, level) values (auth.uid(), p_level)
  on conflict (user_id) do update set level = excluded.level, updated_at = now()
$$;
grant execute on function public.set_talent_visibility(text) to authenticated;

-- p_block true blocks the organisation, false unblocks it.
create or replace function public.block_org(p_org uuid, p_block boolean) returns void
language plpgsql volatile set search_path = public as $$
begin
  if p_block then
    insert into public.blocked_orgs (user_id, org_id) values (auth.uid(), p_org) on conflict do nothing;
  else
    delete from public.blocked_orgs where user_id = auth.uid() and org_id = p_org;
  end if;
end $$;
grant execute on function public.block_org(uuid, boolean) to authenticated;

create or replace function public.report_org(p_org uuid, p_reason text, p_detail text) returns void
language sql volatile set search_path = public as $$
  insert into public.org_reports (org_id, reason, detail) values (p_org, p_reason, p_detail)
$$;
grant execute on function public.report_org(uuid, text, text) to authenticated;

-- The member's answer to an organisation's unlock request: accepted or declined.
create or replace function public.candidate_respond_unlock(p_id uuid, p_accept boolean) returns void
language sql volatile security definer set search_path = public as $$
  update public.profile_viewers set status = case when p_accept then 'accepted' else 'declined' end
   where id = p_id and candidate_id = auth.uid() and action = 'unlock_request' and status = 'pending'
$$;
grant execute on function public.candidate_respond_unlock(uuid, boolean) to authenticated;
