-- Campus placement (alumni/ui2/CampusScreen.kt, alumni/ui/CampusApi.kt, CampusInternshipViewModel):
-- a college (an 'institute' organisation) keeps a placement roster of its students and runs
-- drives; a student on the roster sees the college's drives with an eligibility check, registers
-- for them, withdraws, and answers an offer. The college is an organisation of kind 'institute'
-- (60-org-home.sql); the org side of drives is in 67-institute-placement.sql,
-- 84-placement-actions.sql and 85-campus-placement-roster.sql.

create table if not exists public.placement_roster (
  org_id          uuid not null references public.organisations on delete cascade,
  user_id         uuid not null references auth.users on delete cascade default auth.uid(),
  status          text not null default 'consented' check (status in ('invited', 'consented', 'left')),
  branch          text,
  graduation_year int,
  share_cgpa      boolean not null default false,
  cgpa            numeric,
  backlogs        int not null default 0,
  cgpa_scale      int not null default 10,
  created_at      timestamptz not null default now(),
  primary key (org_id, user_id)
);
alter table public.placement_roster enable row level security;
create policy placement_roster_own on public.placement_roster for select to authenticated
  using (user_id = auth.uid());

create table if not exists public.placement_drives (
  id                  uuid primary key default gen_random_uuid(),
  org_id              uuid not null references public.organisations on delete cascade,
  company_name        text not null default '',
  title               text not null,
  role                text,
  ctc                 numeric,
  currency            text not null default 'INR',
  drive_date          timestamptz,
  registration_closes timestamptz,
  status              text not null default 'open' check (status in ('draft', 'open', 'closed', 'completed', 'cancelled')),
  min_cgpa            numeric,
  max_backlogs        int,
  branches            text[] not null default '{}',
  dream               boolean not null default false,
  created_at          timestamptz not null default now()
);
alter table public.placement_drives enable row level security;
-- Students on the college's roster see its drives past draft.
create policy placement_drives_roster on public.placement_drives for select to authenticated
  using (status <> 'draft' and exists (select 1 from public.placement_roster r
          where r.org_id = placement_drives.org_id and r.user_id = auth.uid() and r.status = 'consented'));

create table if not exists public.placement_registrations (
  id         uuid primary key default gen_random_uuid(),
  drive_id   uuid not null references public.placement_drives on delete cascade,
  user_id    uuid not null references auth.users on delete cascade default auth.uid(),
  status     text not null default 'registered' check (status in
               ('registered', 'shortlisted', 'assessment', 'interview', 'offered', 'accepted',
                'declined', 'rejected', 'withdrawn')),
  offer_ctc  numeric,
  created_at timestamptz not null default now(),
  unique (drive_id, user_id)
);
alter table public.placement_registrations enable row level security;
create policy placement_registrations_own on public.placement_registrations for select to authenticated
  using (user_id = auth.uid());

-- Why the caller's roster entry r falls short of drive d (empty: eligible).
create or replace function private.drive_reasons(d public.placement_drives, r public.placement_roster)
returns jsonb language sql stable as $$
  select coalesce(jsonb_agg(x), '[]'::jsonb) from (
    select 'Needs a CGPA of ' || d.min_cgpa || ' or more' as x
     where d.min_cgpa is not null and coalesce(r.cgpa, 0) < d.min_cgpa
    union all
    select 'At most ' || d.max_backlogs || ' backlogs' where d.max_backlogs is not null and r.backlogs > d.max_backlogs
    union all
    select 'Open to ' || array_to_string(d.branches, ', ')
     where cardinality(d.branches) > 0 and not (coalesce(r.branch, '') = any (d.branches))
  ) reasons
$$;

-- {institutions, roster, drives}: the colleges the caller's e-mail domain or roster entries tie them to, the caller's
-- roster entries, and the drives of the colleges whose roster the caller is on, each with its
-- eligibility check and the caller's registration.
create or replace function public.my_campus() returns jsonb
language sql stable security definer set search_path = public as $$
  select jsonb_build_object(
    'institutions', (select coalesce(jsonb_agg(jsonb_build_object('org_id', o.id, 'name', o.name) order by o.name), '[]'::jsonb)
                       from public.organisations o
                      where o.kind = 'institute' and (split_part(auth.email(), '@', 2) = any (o.email_domains)
                            or exists (select 1 from public.placement_roster r where r.org_id = o.id and r.user_id = auth.uid()))),
    'roster', (select coalesce(jsonb_agg(jsonb_build_object(
                 'org_id', r.org_id, 'org', o.name, 'status', r.status, 'branch', r.branch,
                 'graduation_year', r.graduation_year, 'share_cgpa', r.share_cgpa, 'cgpa', r.cgpa,
                 'backlogs', r.backlogs, 'cgpa_scale', r.cgpa_scale) order by o.name), '[]'::jsonb)
                 from public.placement_roster r join public.organisations o on o.id = r.org_id
                where r.user_id = auth.uid() and r.status <> 'left'),
    'drives', (select coalesce(jsonb_agg(jsonb_build_object(
                 'id', d.id, 'org', o.name, 'company_name', d.company_name, 'title', d.title, 'role', d.role,
                 'ctc', d.ctc, 'currency', d.currency, 'drive_date', d.drive_date,
                 'registration_closes', d.registration_closes, 'status', d.status,
                 'check', jsonb_build_object('eligible', private.drive_reasons(d, r) = '[]'::jsonb,
                                             'reasons', private.drive_reasons(d, r), 'dream', d.dream),
                 'registration', (select jsonb_build_object('id', g.id, 'status', g.status, 'offer_ctc', g.offer_ctc)
                                    from public.placement_registrations g
                                   where g.drive_id = d.id and g.user_id = auth.uid() and g.status <> 'withdrawn'))
                 order by d.registration_closes nulls last, d.title), '[]'::jsonb)
                 from public.placement_drives d
                 join public.placement_roster r on r.org_id = d.org_id and r.user_id = auth.uid() and r.status = 'consented'
                 join public.organisations o on o.id = d.org_id
                where d.status <> 'draft'))
$$;

-- Joins the placement cell roster of the college p_org: accepts (or, with p_accept false,
-- declines) an invite, or joins a college the caller's e-mail domain belongs to.
create or replace function public.placement_roster_join(p_org uuid, p_accept boolean, p_branch text, p_graduation_year int,
                                                        p_share_cgpa boolean, p_cgpa numeric, p_backlogs int)
returns void language plpgsql security definer set search_path = public as $$
begin
  if not exists (select 1 from public.organisations o where o.id = p_org and o.kind = 'institute'
                   and (split_part(auth.email(), '@', 2) = any (o.email_domains)
                        or exists (select 1 from public.placement_roster r where r.org_id = o.id and r.user_id = auth.uid()))) then
    raise exception 'College not found' using errcode = 'P0002';
  end if;
  if not p_accept then
    update public.placement_roster set status = 'left' where org_id = p_org and user_id = auth.uid();
    return;
  end if;
  insert into public.placement_roster (org_id, user_id, status, branch, graduation_year, share_cgpa, cgpa, backlogs)
  values (p_org, auth.uid(), 'consented', nullif(trim(p_branch), ''), p_graduation_year, coalesce(p_share_cgpa, false),
          p_cgpa, coalesce(p_backlogs, 0))
  on conflict (org_id, user_id) do update
     set status = 'consented', branch = excluded.branch, graduation_year = excluded.graduation_year,
         share_cgpa = excluded.share_cgpa, cgpa = excluded.cgpa, backlogs = excluded.backlogs;
end $$;

-- Leaves the placement cell roster of the college p_org.
create or replace function public.placement_roster_leave(p_org uuid) returns void
language plpgsql security definer set search_path = public as $$
begin
  update public.placement_roster set status = 'left' where org_id = p_org and user_id = auth.uid() and status <> 'left';
  if not found then
    raise exception 'You are not on this placement cell' using errcode = 'P0002';
  end if;
end $$;

-- Registers the caller for an open drive of their college that they are eligible for;
-- {dream}: whether the drive counts as a dream offer.
create or replace function public.placement_register(p_drive uuid) returns jsonb
language plpgsql security definer set search_path = public as $$
declare
  d public.placement_drives;
  r public.placement_roster;
begin
  select * into d from public.placement_drives where id = p_drive;
  select * into r from public.placement_roster
   where org_id = d.org_id and user_id = auth.uid() and status = 'consented';
  if d.id is null or r.user_id is null then
    raise exception 'Drive not found' using errcode = 'P0002';
  end if;
  if d.status <> 'open' or d.registration_closes < now() then
    raise exception 'Registration for this drive is closed' using errcode = '22023';
  end if;
  if private.drive_reasons(d, r) <> '[]'::jsonb then
    raise exception 'You are not eligible for this drive' using errcode = '22023';
  end if;
  insert into public.placement_registrations (drive_id, user_id) values (p_drive, auth.uid())
  on conflict (drive_id, user_id) do update set status = 'registered', created_at = now()
   where placement_registrations.status = 'withdrawn';
  return jsonb_build_object('dream', d.dream);
end $$;

-- Withdraws the caller's registration for a drive while no offer stands.
create or replace function public.placement_withdraw(p_drive uuid) returns void
language plpgsql security definer set search_path = public as $$
begin
  update public.placement_registrations set status = 'withdrawn'
   where drive_id = p_drive and user_id = auth.uid()
     and status in ('registered', 'shortlisted', 'assessment', 'interview');
  if not found then
    raise exception 'No registration to withdraw' using errcode = 'P0002';
  end if;
end $$;

-- Accepts or declines the offer on the caller's registration.
create or replace function public.placement_offer_respond(p_registration uuid, p_accept boolean) returns void
language plpgsql security definer set search_path = public as $$
begin
  update public.placement_registrations
     set status = case when p_accept then 'accepted' else 'declined' end
   where id = p_registration and user_id = auth.uid() and status = 'offered';
  if not found then
    raise exception 'No open offer on this registration' using errcode = 'P0002';
  end if;
end $$;

-- Internships for credit (CampusScreen's internships tab): the student claims credit for an
-- internship with their college, logs it week by week, and the college signs off.
create table if not exists public.internships (
  id              uuid primary key default gen_random_uuid(),
  org_id          uuid not null references public.organisations on delete cascade,
  user_id         uuid not null references auth.users on delete cascade default auth.uid(),
  company_name    text not null,
  role            text,
  supervisor_name text,
  start_date      date not null,
  end_date        date not null,
  credits         numeric not null default 0,
  hours_required  numeric not null default 0,
  hours_approved  numeric not null default 0,
  status          text not null default 'submitted' check (status in ('submitted', 'approved', 'rejected', 'completed')),
  decision_note   text,
  faculty         text,
  certificate     text,
  created_at      timestamptz not null default now(),
  check (end_date >= start_date)
);
alter table public.internships enable row level security;
create policy internships_own on public.internships for select to authenticated using (user_id = auth.uid());

create table if not exists public.internship_logs (
  id            uuid primary key default gen_random_uuid(),
  internship_id uuid not null references public.internships on delete cascade,
  week_start    date not null,
  hours         numeric not null default 0,
  summary       text not null default '',
  learnings     text,
  report_url    text,
  signoff       text not null default 'pending' check (signoff in ('pending', 'approved', 'rejected')),
  signoff_note  text,
  unique (internship_id, week_start)
);
alter table public.internship_logs enable row level security;
create policy internship_logs_own on public.internship_logs for select to authenticated
  using (exists (select 1 from public.internships i where i.id = internship_id and i.user_id = auth.uid()));

-- The caller's internships, newest first, each with its college's name and its weekly logs.
create or replace function public.my_internships() returns jsonb
language sql stable security definer set search_path = public as $$
  select coalesce(jsonb_agg(jsonb_build_object(
           'id', i.id, 'org_id', i.org_id, 'org', o.name, 'company_name', i.company_name, 'role', i.role,
           'start_date', i.start_date, 'end_date', i.end_date, 'credits', i.credits,
           'hours_required', i.hours_required, 'hours_approved', i.hours_approved, 'status', i.status,
           'decision_note', i.decision_note, 'faculty', i.faculty, 'certificate', i.certificate,
           'logs', (select coalesce(jsonb_agg(jsonb_build_object(
                      'id', l.id, 'week_start', l.week_start, 'hours', l.hours, 'summary', l.summary,
                      'learnings', l.learnings, 'report_url', l.report_url, 'signoff', l.signoff,
                      'signoff_note', l.signoff_note) order by l.week_start), '[]'::jsonb)
                      from public.internship_logs l where l.internship_id = i.id))
         order by i.created_at desc), '[]'::jsonb)
    from public.internships i left join public.organisations o on o.id = i.org_id
   where i.user_id = auth.uid()
$$;

-- Claims credit with the college p_org (one the caller's e-mail domain or consented roster entry
-- ties them to) for the internship in p; returns its id.
create or replace function public.internship_submit(p jsonb, p_org uuid) returns uuid
language plpgsql security definer set search_path = public as $$
declare v_id uuid;
begin
  if not exists (select 1 from public.organisations o where o.id = p_org and o.kind = 'institute'
                   and (split_part(auth.email(), '@', 2) = any (o.email_domains)
                        or exists (select 1 from public.placement_roster r
                                    where r.org_id = o.id and r.user_id = auth.uid() and r.status = 'consented'))) then
    raise exception 'College not found' using errcode = 'P0002';
  end if;
  if coalesce(trim(p->>'company_name'), '') = '' then
    raise exception 'Enter the company name' using errcode = '22023';
  end if;
  insert into public.internships (org_id, user_id, company_name, role, supervisor_name, start_date, end_date,
                                  credits, hours_required)
  values (p_org, auth.uid(), trim(p->>'company_name'), nullif(trim(p->>'role'), ''), nullif(trim(p->>'supervisor_name'), ''),
          (p->>'start_date')::date, (p->>'end_date')::date, coalesce((p->>'credits')::numeric, 0),
          coalesce((p->>'hours_required')::numeric, 0))
  returning id into v_id;
  return v_id;
end $$;

-- Saves the week starting p_week of the caller's internship p_id; a log for the same week is
-- replaced and goes back to pending sign-off.
create or replace function public.internship_log_save(p_id uuid, p_week date, p_hours numeric, p_summary text,
                                                      p_learnings text default null, p_report_url text default null)
returns uuid language plpgsql security definer set search_path = public as $$
declare v_id uuid;
begin
  if not exists (select 1 from public.internships where id = p_id and user_id = auth.uid()) then
    raise exception 'Internship not found' using errcode = 'P0002';
  end if;
  insert into public.internship_logs (internship_id, week_start, hours, summary, learnings, report_url)
  values (p_id, p_week, coalesce(p_hours, 0), coalesce(p_summary, ''), p_learnings, p_report_url)
  on conflict (internship_id, week_start) do update
     set hours = excluded.hours, summary = excluded.summary, learnings = excluded.learnings,
         report_url = excluded.report_url, signoff = 'pending', signoff_note = null
  returning id into v_id;
  return v_id;
end $$;
