-- Interview rounds of an application (hiring_rounds) with their interviewers, and each
-- interviewer's scorecard (hiring_scorecards); my_interviews lists the caller's rounds for
-- app/ui/OrgInterviews.kt, soonest first, with the candidate, the posting and the caller's own
-- scorecard.

create table if not exists public.hiring_rounds (
  id                 uuid primary key default gen_random_uuid(),
  application_id     uuid not null references public.hiring_applications on delete cascade,
  title              text,
  round_type         text,
  status             text not null default 'scheduled',
  scheduled_at       timestamptz,
  duration_min       int,
  mode               text,
  place              text,
  meeting_session_id text,
  interviewers       uuid[] not null default '{}',
  created_at         timestamptz not null default now()
);

create table if not exists public.hiring_scorecards (
  id             uuid primary key default gen_random_uuid(),
  round_id       uuid not null references public.hiring_rounds on delete cascade,
  interviewer_id uuid not null references auth.users on delete cascade,
  ratings        jsonb not null default '{}',
  overall        text,
  summary        text,
  created_at     timestamptz not null default now(),
  unique (round_id, interviewer_id)
);

-- The round's organisation, read past RLS for the policies below.
create or replace function private.round_org(p_application uuid) returns uuid
language sql stable security definer set search_path = public as $$
  select j.org_id from public.hiring_applications a join public.job_openings j on j.id = a.opening_id where a.id = p_application;
$$;
grant execute on function private.round_org(uuid) to authenticated;

alter table public.hiring_rounds enable row level security;
create policy hiring_rounds_read on public.hiring_rounds for select to authenticated
  using (auth.uid() = any(interviewers)
         or coalesce(private.org_role(private.round_org(application_id)), 'interviewer') <> 'interviewer');

alter table public.hiring_scorecards enable row level security;
create policy hiring_scorecards_own on public.hiring_scorecards for all to authenticated
  using (interviewer_id = auth.uid()) with check (interviewer_id = auth.uid());
create policy hiring_scorecards_recruiters on public.hiring_scorecards for select to authenticated
  using (exists (select 1 from public.hiring_rounds r where r.id = round_id
          and coalesce(private.org_role(private.round_org(r.application_id)), 'interviewer') <> 'interviewer'));

-- [{round: {...}, application_id, candidate, job: {id, title}, my_scorecard}], for one organisation
-- or (p_org null) all of the caller's.
create or replace function public.my_interviews(p_org uuid default null) returns jsonb
language sql stable security definer set search_path = public as $$
  select coalesce(jsonb_agg(jsonb_build_object(
      'round', jsonb_build_object('id', r.id, 'title', r.title, 'round_type', r.round_type, 'status', r.status,
                 'scheduled_at', r.scheduled_at, 'duration_min', r.duration_min, 'meeting_session_id', r.meeting_session_id),
      'application_id', r.application_id,
      'candidate', coalesce(nullif(trim(p.full_name), ''), 'Candidate'),
      'job', jsonb_build_object('id', j.id, 'title', j.title),
      'my_scorecard', (select jsonb_build_object('overall', s.overall, 'summary', s.summary)
                       from public.hiring_scorecards s where s.round_id = r.id and s.interviewer_id = auth.uid()))
      order by r.scheduled_at nulls last), '[]'::jsonb)
  from public.hiring_rounds r
  join public.hiring_applications a on a.id = r.application_id
  join public.job_openings j on j.id = a.opening_id
  left join public.profiles p on p.id = a.candidate_id
  where auth.uid() = any(r.interviewers) and (p_org is null or j.org_id = p_org)
    and private.org_role(j.org_id) is not null;
$$;
