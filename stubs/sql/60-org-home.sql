-- The org hub (app/ui/OrgModule.kt) and its home (app/ui/OrgHome.kt): organisations, their members
-- with roles, and requests to join. my_orgs lists the caller's active memberships (the shell shows
-- the Organisation section to members only), org_join_decide lets an owner or admin approve or
-- decline a pending request.

create table if not exists public.organisations (
  id             uuid primary key default gen_random_uuid(),
  name           text not null,
  kind           text not null default 'company' check (kind in ('company', 'institute', 'agency')),
  is_verified    boolean not null default false,
  tier           text,
  verified_until date,
  seats          int,
  email_domains  text[] not null default '{}',
  created_at     timestamptz not null default now()
);

create table if not exists public.org_members (
  org_id     uuid not null references public.organisations on delete cascade,
  user_id    uuid not null references auth.users on delete cascade,
  role       text not null default 'recruiter' check (role in
               ('owner', 'admin', 'recruiter', 'hiring_manager', 'interviewer', 'placement_officer', 'viewer')),
  status     text not null default 'active' check (status in ('active', 'disabled')),
  title      text,
  created_at timestamptz not null default now(),
  primary key (org_id, user_id)
);

create table if not exists public.org_join_requests (
  id         uuid primary key default gen_random_uuid(),
  org_id     uuid not null references public.organisations on delete cascade,
  user_id    uuid not null references auth.users on delete cascade default auth.uid(),
  email      text not null default coalesce(auth.email(), ''),
  title      text,
  message    text,
  status     text not null default 'pending' check (status in ('pending', 'approved', 'declined')),
  decided_by uuid references auth.users,
  decided_at timestamptz,
  created_at timestamptz not null default now()
);

-- The caller's role in an organisation while their membership is active, else null.
create or replace function private.org_role(p_org uuid) returns text
language sql stable security definer set search_path = public as $$
  select role from public.org_members
   where org_id = p_org and user_id = auth.uid() and status = 'active'
$$;
grant execute on function private.org_role(uuid) to authenticated;

alter table public.organisations enable row level security;
create policy organisations_members on public.organisations for select to authenticated
  using (private.org_role(id) is not null);

alter table public.org_members enable row level security;
create policy org_members_same_org on public.org_members for select to authenticated
  using (private.org_role(org_id) is not null);

alter table public.org_join_requests enable row level security;
create policy org_join_requests_read on public.org_join_requests for select to authenticated
  using (user_id = auth.uid() or private.org_role(org_id) in ('owner', 'admin'));
create policy org_join_requests_ask on public.org_join_requests for insert to authenticated
  with check (user_id = auth.uid() and status = 'pending');

-- The caller's active memberships: [{id, name, role, kind, is_verified, tier, verified_until}].
create or replace function public.my_orgs() returns jsonb
language sql stable security definer set search_path = public as $$
  select coalesce(jsonb_agg(jsonb_build_object(
           'id', o.id, 'name', o.name, 'role', m.role, 'kind', o.kind, 'is_verified', o.is_verified,
           'tier', o.tier, 'verified_until', o.verified_until) order by o.name), '[]'::jsonb)
    from public.org_members m join public.organisations o on o.id = m.org_id
   where m.user_id = auth.uid() and m.status = 'active'
$$;

-- An owner or admin decides a pending request; approving makes the requester a member in p_role.
create or replace function public.org_join_decide(p_request uuid, p_approve boolean, p_role text default 'recruiter')
returns jsonb language plpgsql security definer set search_path = public as $$
declare
  r public.org_join_requests;
begin
  select * into r from public.org_join_requests where id = p_request for update;
  if r.id is null or coalesce(private.org_role(r.org_id), '') not in ('owner', 'admin') then
    raise exception 'Join request not found' using errcode = 'P0002';
  end if;
  if r.status <> 'pending' then
    raise exception 'This request was already decided' using errcode = '22023';
  end if;
  if p_approve then
    if p_role = 'owner' then
      raise exception 'Pick a role below owner' using errcode = '22023';
    end if;
    insert into public.org_members (org_id, user_id, role, title)
    values (r.org_id, r.user_id, p_role, r.title)
    on conflict (org_id, user_id) do update set role = excluded.role, status = 'active';
  end if;
  update public.org_join_requests
     set status = case when p_approve then 'approved' else 'declined' end,
         decided_by = auth.uid(), decided_at = now()
   where id = p_request;
  return jsonb_build_object('id', p_request, 'status', case when p_approve then 'approved' else 'declined' end);
end $$;

-- A verified organisation's e-mail domains join the sign-up policy's list (signup_email_policy then
-- sends personal sign-ups on them to the organisation sign-up); free-mail domains stay free.
create or replace function private.register_org_domains() returns trigger
language plpgsql security definer set search_path = public as $$
begin
  if new.is_verified then
    insert into private.email_domains (domain, kind, org_name)
    select lower(d), 'org', new.name from unnest(new.email_domains) d
    on conflict (domain) do update set org_name = excluded.org_name where private.email_domains.kind = 'org';
  end if;
  return new;
end $$;
create trigger organisations_register_domains after insert or update of is_verified, email_domains, name
  on public.organisations for each row execute function private.register_org_domains();
