-- The hiring inbox (app/ui/OrgPostings.kt): an organisation's postings (job_openings, which the
-- platform widgets file creates) with their applications (hiring_applications) counted by stage.
-- hiring_org_jobs serves members of the organisation except interviewers.

alter table public.job_openings
  add column if not exists kind        text,
  add column if not exists work_mode   text,
  add column if not exists closes_on   date,
  add column if not exists review_note text,
  add column if not exists quality     int;

create table if not exists public.hiring_applications (
  id           uuid primary key default gen_random_uuid(),
  opening_id   uuid not null references public.job_openings on delete cascade,
  candidate_id uuid references auth.users on delete set null,
  stage        text not null default 'applied',
  created_at   timestamptz not null default now(),
  updated_at   timestamptz not null default now()
);

alter table public.job_openings enable row level security;
create policy job_openings_read on public.job_openings for select to authenticated
  using (status = 'open' or private.org_role(org_id) is not null);
create policy job_openings_write on public.job_openings for all to authenticated
  using (private.org_role(org_id) in ('owner', 'admin', 'recruiter', 'hiring_manager'))
  with check (private.org_role(org_id) in ('owner', 'admin', 'recruiter', 'hiring_manager'));

alter table public.hiring_applications enable row level security;
create policy hiring_applications_org on public.hiring_applications for select to authenticated
  using (candidate_id = auth.uid() or exists (select 1 from public.job_openings j
          where j.id = opening_id and private.org_role(j.org_id) not in ('interviewer')));

-- [{id, title, kind, status, location, work_mode, closes_on, total, idle, counts: {stage: n},
-- review_note, quality}], newest first; idle counts applications untouched for a week that are
-- still in play.
create or replace function public.hiring_org_jobs(p_org uuid) returns jsonb
language plpgsql stable security definer set search_path = public as $$
begin
  if coalesce(private.org_role(p_org), 'interviewer') = 'interviewer' then
    raise exception 'Not a recruiter of this organisation' using errcode = '42501';
  end if;
  return (select coalesce(jsonb_agg(jsonb_build_object(
      'id', j.id, 'title', j.title, 'kind', j.kind, 'status', j.status, 'location', j.location,
      'work_mode', j.work_mode, 'closes_on', j.closes_on, 'review_note', j.review_note, 'quality', j.quality,
      'total', (select count(*) from public.hiring_applications a where a.opening_id = j.id),
      'idle', (select count(*) from public.hiring_applications a where a.opening_id = j.id
                and a.updated_at < now() - interval '7 days' and a.stage not in ('hired', 'rejected', 'withdrawn')),
      'counts', (select coalesce(jsonb_object_agg(stage, n), '{}'::jsonb) from (
                   select a.stage, count(*) n from public.hiring_applications a where a.opening_id = j.id group by a.stage) s))
      order by j.created_at desc), '[]'::jsonb)
    from public.job_openings j where j.org_id = p_org);
end $$;
