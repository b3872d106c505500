-- Contact requests (applications/ui/ContactRequestsPage.kt over
-- app/velvidor/VelviDorRepository.kt): a recruiter's request for one of the member's contact
-- details, the shares an allowed request makes, and the log of who looked. my_contact_access
-- answers both contact screens; the member answers a request with respond_contact_reveal and ends
-- a share with revoke_contact_grant.
create table if not exists public.contact_reveal_requests (
  id            uuid primary key default gen_random_uuid(),
  candidate_id  uuid not null references auth.users on delete cascade,
  org           text not null default '',
  requester     text not null default 'A recruiter',
  role          text,
  field         text not null default 'phone',
  purpose       text not null default 'other',
  note          text,
  duration_days int not null default 30,
  verified      boolean not null default false,
  status        text not null default 'pending',
  decided_at    timestamptz,
  created_at    timestamptz not null default now()
);
alter table public.contact_reveal_requests enable row level security;
create policy contact_reveal_requests_own on public.contact_reveal_requests for select to authenticated
  using (candidate_id = auth.uid());

create table if not exists public.contact_grants (
  id           uuid primary key default gen_random_uuid(),
  candidate_id uuid not null references auth.users on delete cascade,
  request_id   uuid references public.contact_reveal_requests on delete set null,
  field        text not null,
  org          text not null default '',
  grantee      text not null default '',
  scope        text not null default 'person',
  source       text,
  expires_at   timestamptz,
  revoked_at   timestamptz,
  views        int not null default 0,
  created_at   timestamptz not null default now()
);
alter table public.contact_grants enable row level security;
create policy contact_grants_own on public.contact_grants for select to authenticated
  using (candidate_id = auth.uid());

create table if not exists public.contact_access_log (
  id           uuid primary key default gen_random_uuid(),
  candidate_id uuid not null references auth.users on delete cascade,
  field        text not null default 'phone',
  action       text not null default 'view',
  org          text,
  viewer       text not null default 'Someone',
  at           timestamptz not null default now()
);
alter table public.contact_access_log enable row level security;
create policy contact_access_log_own on public.contact_access_log for select to authenticated
  using (candidate_id = auth.uid());

-- {masked {phone, email, address}, pending [...], grants [...], log [...]} for the caller; a
-- masked value keeps the first two and the last two characters.
create or replace function public.my_contact_access() returns jsonb
language sql stable set search_path = public as $$
  select jsonb_build_object(
    'masked', (select jsonb_build_object(
                 'phone', case when p.phone is null then null
                               else left(p.phone, 2) || repeat('•', greatest(length(p.phone) - 4, 0)) || right(p.phone, 2) end,
                 'email', case when p.email is null then null
                               else left(p.email, 2) || repeat('•', greatest(length(p.email) - 4, 0)) || right(p.email, 2) end,
                 'address', null)
                 from public.profiles p where p.id = auth.uid()),
    'pending', coalesce((select jsonb_agg(jsonb_build_object(
                 'id', r.id, 'field', r.field, 'purpose', r.purpose, 'note', r.note,
                 'duration_days', r.duration_days, 'created_at', r.created_at, 'org', r.org,
                 'requester', r.requester, 'role', r.role, 'verified', r.verified) order by r.created_at desc)
                 from public.contact_reveal_requests r
                 where r.candidate_id = auth.uid() and r.status = 'pending'), '[]'::jsonb),
    'grants', coalesce((select jsonb_agg(jsonb_build_object(
                 'id', g.id, 'field', g.field, 'org', g.org, 'grantee', g.grantee,
                 'expires_at', g.expires_at, 'revoked_at', g.revoked_at, 'source', g.source,
                 'active', g.revoked_at is null and (g.expires_at is null or g.expires_at > now()),
                 'views', g.views) order by g.created_at desc)
                 from public.contact_grants g where g.candidate_id = auth.uid()), '[]'::jsonb),
    'log', coalesce((select jsonb_agg(jsonb_build_object(
                 'field', l.field, 'action', l.action, 'at', l.at, 'org', l.org, 'viewer', l.viewer) order by l.at desc)
                 from public.contact_access_log l where l.candidate_id = auth.uid()), '[]'::jsonb))
$$;
grant execute on function public.my_contact_access() to authenticated;

-- respond_contact_reveal(p_request, p_decision, p_scope, p_days): "allow" shares the field with the
-- requester for p_days days (a share to the person unless p_scope says otherwise); "deny" declines;
-- anything else offers an in-app call. Only a pending request of the caller's can be answered.
create or replace function public.respond_contact_reveal(p_request uuid, p_decision text,
                                                         p_scope text default null, p_days int default 30)
returns jsonb
language plpgsql volatile security definer set search_path = public as $$
declare
  v_req public.contact_reveal_requests;
  v_status text := case p_decision when 'allow' then 'allowed' when 'deny' then 'denied' else 'call_offered' end;
begin
  update public.contact_reveal_requests set status = v_status, decided_at = now()
   where id = p_request and candidate_id = auth.uid() and status = 'pending'
  returning * into v_req;
  if v_req.id is null then
    raise exception 'request not found or already answered' using errcode = 'P0002';
  end if;
  if p_decision = 'allow' then
    insert into public.contact_grants (candidate_id, request_id, field, org, grantee, scope, source, expires_at)
    values (auth.uid(), v_req.id, v_req.field, v_req.org, v_req.requester, coalesce(p_scope, 'person'), 'request',
            now() + make_interval(days => coalesce(p_days, v_req.duration_days)));
  end if;
  return jsonb_build_object('id', v_req.id, 'status', v_status);
end $$;
grant execute on function public.respond_contact_reveal(uuid, text, text, int) to authenticated;

-- revoke_contact_grant(p_grant): the caller's share ends now.
create or replace function public.revoke_contact_grant(p_grant uuid) returns jsonb
language plpgsql volatile security definer set search_path = public as $$
declare
  v_id uuid;
begin
  update public.contact_grants set revoked_at = now()
   where id = p_grant and candidate_id = auth.uid() and revoked_at is null
  returning id into v_id;
  if v_id is null then
    raise exception 'share not found or already revoked' using errcode = 'P0002';
  end if;
  return jsonb_build_object('id', v_id, 'revoked', true);
end $$;
grant execute on function public.revoke_contact_grant(uuid) to authenticated;
