-- Team & seats (app/ui/OrgTeam.kt): org_portal gives a member the organisation's seats, team and
-- (to owners and admins) its pending invites and activity log, and the profiles it unlocked and its
-- contact requests; org_invite and org_member_update let an owner or
-- admin invite by e-mail and change a member's role or access. Nobody changes the owner or
-- their own membership here.

create table if not exists public.org_invites (
  token       uuid primary key default gen_random_uuid(),
  org_id      uuid not null references public.organisations on delete cascade,
  email       text not null check (email = lower(email)),
  role        text not null,
  title       text,
  invited_by  uuid references auth.users default auth.uid(),
  expires_at  timestamptz not null default now() + interval '14 days',
  accepted_at timestamptz,
  created_at  timestamptz not null default now(),
  unique (org_id, email)
);
alter table public.org_invites enable row level security;
create policy org_invites_admins on public.org_invites for select to authenticated
  using (private.org_role(org_id) in ('owner', 'admin'));

-- Who in the organisation viewed, unlocked or asked for what (the talent and contact parts write it).
create table if not exists public.org_activity (
  id        uuid primary key default gen_random_uuid(),
  org_id    uuid not null references public.organisations on delete cascade,
  member_id uuid references auth.users on delete set null default auth.uid(),
  action    text not null,
  candidate text,
  cost      int,
  at        timestamptz not null default now()
);
alter table public.org_activity enable row level security;
create policy org_activity_admins on public.org_activity for select to authenticated
  using (private.org_role(org_id) in ('owner', 'admin'));

-- Candidate profiles an organisation unlocked, and its requests to connect (86-talent-profile.sql writes both).
create table if not exists public.org_unlocks (
  org_id       uuid not null references public.organisations on delete cascade,
  candidate_id uuid not null references auth.users on delete cascade,
  status       text not null default 'active',
  unlocked_by  uuid references auth.users default auth.uid(),
  requested_at timestamptz not null default now(),
  expires_at   timestamptz,
  primary key (org_id, candidate_id)
);
alter table public.org_unlocks enable row level security;
create policy org_unlocks_org on public.org_unlocks for select to authenticated
  using (private.org_role(org_id) <> 'interviewer');

create table if not exists public.org_contact_requests (
  id           uuid primary key default gen_random_uuid(),
  org_id       uuid not null references public.organisations on delete cascade,
  candidate_id uuid not null references auth.users on delete cascade,
  job_title    text,
  message      text,
  status       text not null default 'pending',
  created_at   timestamptz not null default now()
);
alter table public.org_contact_requests enable row level security;
create policy org_contact_requests_sides on public.org_contact_requests for select to authenticated
  using (candidate_id = auth.uid() or private.org_role(org_id) <> 'interviewer');

create or replace function private.require_org_admin(p_org uuid) returns void
language plpgsql stable security definer set search_path = public as $$
begin
  if coalesce(private.org_role(p_org), '') not in ('owner', 'admin') then
    raise exception 'Only an owner or admin can manage the team' using errcode = '42501';
  end if;
end $$;

-- {token, email, role, expires_at}; inviting the same e-mail again renews the invite.
create or replace function public.org_invite(p_org uuid, p_email text, p_role text default 'recruiter', p_title text default null)
returns jsonb language plpgsql security definer set search_path = public as $$
declare
  v public.org_invites;
begin
  perform private.require_org_admin(p_org);
  if coalesce(p_email, '') !~ '^[^\s@]+@[^\s@]+\.[^\s@]{2,}$' then
    raise exception 'Enter a valid e-mail address' using errcode = '22023';
  end if;
  if p_role is null or p_role = 'owner' or p_role not in ('admin', 'recruiter', 'hiring_manager', 'interviewer', 'placement_officer', 'viewer') then
    raise exception 'Pick a role below owner' using errcode = '22023';
  end if;
  insert into public.org_invites (org_id, email, role, title)
  values (p_org, lower(btrim(p_email)), p_role, nullif(btrim(p_title), ''))
  on conflict (org_id, email) do update
    set role = excluded.role, title = excluded.title, expires_at = now() + interval '14 days', invited_by = auth.uid()
  returning * into v;
  return jsonb_build_object('token', v.token, 'email', v.email, 'role', v.role, 'expires_at', v.expires_at);
end $$;

-- Sets a member's role and status (active | disabled).
create or replace function public.org_member_update(p_org uuid, p_user uuid, p_role text, p_status text default 'active')
returns jsonb language plpgsql security definer set search_path = public as $$
declare
  v_current text;
begin
  perform private.require_org_admin(p_org);
  select role into v_current from public.org_members where org_id = p_org and user_id = p_user;
  if v_current is null then
    raise exception 'Not a member of this organisation' using errcode = 'P0002';
  end if;
  if v_current = 'owner' or p_user = auth.uid() then
    raise exception 'The owner and your own membership can''t be changed here' using errcode = '42501';
  end if;
  if p_role = 'owner' or p_status not in ('active', 'disabled') then
    raise exception 'Pick a role below owner' using errcode = '22023';
  end if;
  update public.org_members set role = p_role, status = p_status where org_id = p_org and user_id = p_user;
  return jsonb_build_object('user_id', p_user, 'role', p_role, 'status', p_status);
end $$;

-- {org: {seats, email_domains}, seats_used, team: [{user_id, name, email, title, role, status}],
-- invites and activity [{at, member, action, candidate, cost}] (owners and admins only), unlocked
-- [{candidate, name, card: {code, headline}, status, requested_at, expires_at}] and contacts
-- [{id, candidate, job_title, status}] (not for interviewers)}.
create or replace function public.org_portal(p_org uuid) returns jsonb
language plpgsql stable security definer set search_path = public as $$
begin
  if private.org_role(p_org) is null then
    raise exception 'Not a member of this organisation' using errcode = '42501';
  end if;
  return jsonb_build_object(
    'org', (select jsonb_build_object('seats', seats, 'email_domains', to_jsonb(email_domains))
              from public.organisations where id = p_org),
    'seats_used', (select count(*) from public.org_members where org_id = p_org and status = 'active'),
    'team', (select coalesce(jsonb_agg(jsonb_build_object(
               'user_id', m.user_id, 'name', p.full_name, 'email', u.email, 'title', m.title,
               'role', m.role, 'status', m.status) order by m.created_at, u.email), '[]'::jsonb)
               from public.org_members m join auth.users u on u.id = m.user_id
               left join public.profiles p on p.id = m.user_id where m.org_id = p_org),
    'invites', case when private.org_role(p_org) in ('owner', 'admin') then
               (select coalesce(jsonb_agg(jsonb_build_object('token', i.token, 'email', i.email, 'role', i.role,
                  'expires_at', i.expires_at) order by i.created_at), '[]'::jsonb)
                  from public.org_invites i where i.org_id = p_org and i.accepted_at is null and i.expires_at > now())
               else '[]'::jsonb end,
    'activity', case when private.org_role(p_org) in ('owner', 'admin') then
               (select coalesce(jsonb_agg(jsonb_build_object('at', a.at, 'member', coalesce(p.full_name, u.email),
                  'action', a.action, 'candidate', a.candidate, 'cost', a.cost) order by a.at desc), '[]'::jsonb)
                  from (select * from public.org_activity where org_id = p_org order by at desc limit 200) a
                  left join auth.users u on u.id = a.member_id left join public.profiles p on p.id = a.member_id)
               else '[]'::jsonb end,
    'unlocked', case when private.org_role(p_org) <> 'interviewer' then
               (select coalesce(jsonb_agg(jsonb_build_object('candidate', x.candidate_id, 'name', p.full_name,
                  'card', jsonb_build_object('code', p.username, 'headline', p.headline), 'status', x.status,
                  'requested_at', x.requested_at, 'expires_at', x.expires_at) order by x.requested_at desc), '[]'::jsonb)
                  from public.org_unlocks x left join public.profiles p on p.id = x.candidate_id where x.org_id = p_org)
               else '[]'::jsonb end,
    'contacts', case when private.org_role(p_org) <> 'interviewer' then
               (select coalesce(jsonb_agg(jsonb_build_object('id', r.id, 'candidate', p.full_name, 'job_title', r.job_title,
                  'status', r.status) order by r.created_at desc), '[]'::jsonb)
                  from public.org_contact_requests r left join public.profiles p on p.id = r.candidate_id where r.org_id = p_org)
               else '[]'::jsonb end);
end $$;
