-- One candidate of a posting (app/ui/OrgCandidate.kt): the application with its stage and history
-- (hiring_candidate, read as app/ui/JobRepository.kt's getCandidate reads it), a message to the
-- candidate (hiring_message), rejecting with a reason (hiring_close), and the candidate's contact
-- masked until a recruiter unlocks one field (contact_masks_app, reveal_contact_app), which the
-- organisation's unlocks and activity log record. Interviewers see none of it.

alter table public.hiring_applications add column if not exists closed_reason text;

create table if not exists public.hiring_application_events (
  id             uuid primary key default gen_random_uuid(),
  application_id uuid not null references public.hiring_applications on delete cascade,
  kind           text not null,
  from_stage     text,
  to_stage       text,
  body           text,
  internal       boolean not null default false,
  author_id      uuid references auth.users on delete set null default auth.uid(),
  at             timestamptz not null default now()
);
alter table public.hiring_application_events enable row level security;

-- True when the caller recruits for the organisation that posted the application's opening.
create or replace function private.app_recruiter(p_app uuid) returns boolean
language sql stable security definer set search_path = public as $$
  select coalesce((select private.org_role(j.org_id) from public.hiring_applications a
                     join public.job_openings j on j.id = a.opening_id where a.id = p_app), 'interviewer') <> 'interviewer'
$$;
grant execute on function private.app_recruiter(uuid) to authenticated;
create policy hiring_application_events_read on public.hiring_application_events for select to authenticated
  using (exists (select 1 from public.hiring_applications a where a.id = application_id
                   and (a.candidate_id = auth.uid() and not internal or private.app_recruiter(a.id))));

create or replace function private.require_app_recruiter(p_app uuid) returns public.hiring_applications
language plpgsql stable security definer set search_path = public as $$
declare a public.hiring_applications;
begin
  select * into a from public.hiring_applications where id = p_app;
  if a.id is null or not private.app_recruiter(p_app) then
    raise exception 'Not a recruiter of this posting' using errcode = '42501';
  end if;
  return a;
end $$;

-- {card: {id, name, stage}, access, job: {id, title}, opening_id, closed_reason, events}.
create or replace function public.hiring_candidate(p_app uuid) returns jsonb
language plpgsql stable security definer set search_path = public as $$
declare a public.hiring_applications := private.require_app_recruiter(p_app);
begin
  return jsonb_build_object(
    'card', (select jsonb_build_object('id', a.id, 'name', coalesce(nullif(trim(p.full_name), ''), 'Candidate'), 'stage', a.stage)
               from (select 1) x left join public.profiles p on p.id = a.candidate_id),
    'access', 'full',
    'job', (select jsonb_build_object('id', j.id, 'title', j.title) from public.job_openings j where j.id = a.opening_id),
    'opening_id', a.opening_id,
    'closed_reason', a.closed_reason,
    'events', (select coalesce(jsonb_agg(jsonb_build_object('kind', e.kind, 'from', e.from_stage, 'to', e.to_stage,
                 'text', e.body, 'internal', e.internal, 'at', e.at) order by e.at desc), '[]'::jsonb)
                 from public.hiring_application_events e where e.application_id = a.id));
end $$;

create or replace function public.hiring_message(p_app uuid, p_body text) returns void
language plpgsql security definer set search_path = public as $$
begin
  perform private.require_app_recruiter(p_app);
  if coalesce(trim(p_body), '') = '' then
    raise exception 'Write a message first' using errcode = '22023';
  end if;
  insert into public.hiring_application_events (application_id, kind, body) values (p_app, 'message', trim(p_body));
end $$;

create or replace function public.hiring_close(p_app uuid, p_outcome text, p_reason text, p_feedback text default null)
returns void language plpgsql security definer set search_path = public as $$
declare a public.hiring_applications := private.require_app_recruiter(p_app);
begin
  if coalesce(trim(p_reason), '') = '' then
    raise exception 'Give a reason' using errcode = '22023';
  end if;
  update public.hiring_applications set stage = p_outcome, closed_reason = trim(p_reason), updated_at = now() where id = p_app;
  insert into public.hiring_application_events (application_id, kind, from_stage, to_stage, body, internal)
  values (p_app, 'stage', a.stage, p_outcome, trim(p_reason), true);
  if p_feedback is not null then
    insert into public.hiring_application_events (application_id, kind, body) values (p_app, 'message', p_feedback);
  end if;
end $$;

-- {email|phone: {masked, state, expires_at, can_request}}: each field the candidate has, masked
-- until the organisation unlocked the candidate.
create or replace function public.contact_masks_app(p_app uuid) returns jsonb
language plpgsql stable security definer set search_path = public as $$
declare
  a public.hiring_applications := private.require_app_recruiter(p_app);
  p public.profiles;
  u public.org_unlocks;
begin
  select * into p from public.profiles where id = a.candidate_id;
  select k.* into u from public.org_unlocks k join public.job_openings j on j.org_id = k.org_id
   where j.id = a.opening_id and k.candidate_id = a.candidate_id and k.status = 'active';
  return jsonb_strip_nulls(jsonb_build_object(
    'email', case when p.email is not null then jsonb_build_object('masked', case when u.org_id is null
               then left(p.email, 1) || '***@' || split_part(p.email, '@', 2) else p.email end,
               'state', case when u.org_id is null then 'masked' else 'revealed' end, 'expires_at', u.expires_at, 'can_request', u.org_id is null) end,
    'phone', case when p.phone is not null then jsonb_build_object('masked', case when u.org_id is null
               then '******' || right(p.phone, 2) else p.phone end,
               'state', case when u.org_id is null then 'masked' else 'revealed' end, 'expires_at', u.expires_at, 'can_request', u.org_id is null) end));
end $$;

-- Unlocks the candidate for the organisation (logged as an unlock) and returns the asked field.
create or replace function public.reveal_contact_app(p_app uuid, p_field text, p_action text) returns text
language plpgsql security definer set search_path = public as $$
declare
  a public.hiring_applications := private.require_app_recruiter(p_app);
  v_org uuid := (select org_id from public.job_openings where id = a.opening_id);
  p public.profiles;
begin
  if p_field not in ('email', 'phone') then
    raise exception 'Unknown contact field' using errcode = '22023';
  end if;
  select * into p from public.profiles where id = a.candidate_id;
  insert into public.org_unlocks (org_id, candidate_id) values (v_org, a.candidate_id)
  on conflict (org_id, candidate_id) do update set status = 'active', unlocked_by = auth.uid();
  insert into public.org_activity (org_id, action, candidate) values (v_org, 'unlock', coalesce(p.full_name, 'Candidate'));
  return case p_field when 'email' then p.email else p.phone end;
end $$;

grant execute on function public.hiring_candidate(uuid), public.hiring_message(uuid, text),
  public.hiring_close(uuid, text, text, text), public.contact_masks_app(uuid), public.reveal_contact_app(uuid, text, text) to authenticated;
