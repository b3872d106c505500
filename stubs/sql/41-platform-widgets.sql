-- Platform part: what the home-screen widgets read (core/platform/WidgetRefresh.kt):
-- rpc my_daily_plan (today's plan), my_calendar (next interview, next offer) and my_job_matches,
-- over the user's activities, interview rounds and offers and the open job openings. The tables
-- are created here only if no earlier file did; their parts extend them.

create table if not exists public.activities (
  id           uuid primary key default gen_random_uuid(),
  owner_id     uuid not null references auth.users on delete cascade default auth.uid(),
  kind         text not null default 'task',
  title        text not null default '',
  description  text,
  status       text not null default 'open',
  priority     int not null default 3,
  due_date     date,
  due_at       timestamptz,
  starts_at    timestamptz,
  ends_at      timestamptz,
  location     text,
  is_mandatory boolean not null default false,
  source_type  text,
  reminder_at  timestamptz,
  pinned       boolean not null default false,
  version      int not null default 1,
  created_at   timestamptz not null default now(),
  updated_at   timestamptz not null default now()
);
alter table public.activities enable row level security;
create policy activities_own on public.activities for all to authenticated
  using (owner_id = auth.uid()) with check (owner_id = auth.uid());

create table if not exists public.interview_rounds (
  id             uuid primary key default gen_random_uuid(),
  owner_id       uuid not null references auth.users on delete cascade default auth.uid(),
  application_id uuid,
  round_no       int not null default 1,
  title          text not null default '',
  scheduled_at   timestamptz,
  location       text,
  status         text not null default 'scheduled',
  created_at     timestamptz not null default now()
);
alter table public.interview_rounds enable row level security;
create policy interview_rounds_own on public.interview_rounds for all to authenticated
  using (owner_id = auth.uid()) with check (owner_id = auth.uid());

create table if not exists public.job_offers (
  id             uuid primary key default gen_random_uuid(),
  owner_id       uuid not null references auth.users on delete cascade default auth.uid(),
  application_id uuid,
  company        text not null default '',
  role           text,
  status         text not null default 'received',
  respond_by     date,
  created_at     timestamptz not null default now(),
  updated_at     timestamptz not null default now()
);
alter table public.job_offers enable row level security;
create policy job_offers_own on public.job_offers for all to authenticated
  using (owner_id = auth.uid()) with check (owner_id = auth.uid());

create table if not exists public.job_openings (
  id         uuid primary key default gen_random_uuid(),
  org_id     uuid,
  org_name   text,
  title      text not null,
  location   text,
  status     text not null default 'open',
  created_at timestamptz not null default now()
);

-- DailyPlan {date, account_kind, items: [PlanItem]}: the caller's open activities due by today,
-- and those done today.
create or replace function public.my_daily_plan() returns jsonb
language sql stable set search_path = public as $$
  select jsonb_build_object(
    'date', current_date,
    'account_kind', 'personal',
    'items', coalesce(jsonb_agg(jsonb_build_object(
        'key', 'activity:' || a.id,
        'title', a.title,
        'why', case when coalesce(a.due_date, a.due_at::date) < current_date then 'Overdue' else 'Due today' end,
        'priority', a.priority,
        'href', '/dashboard/activities?open=' || a.id,
        'activity_id', a.id,
        'mandatory', a.is_mandatory,
        'source_type', a.source_type,
        'done', a.status = 'done')
      order by a.priority, a.created_at), '[]'::jsonb))
  from public.activities a
  where a.owner_id = auth.uid()
    and coalesce(a.due_date, a.due_at::date, a.starts_at::date) <= current_date
    and (a.status <> 'done' or a.updated_at::date = current_date);
$$;

-- [CalRow] between p_from and p_to: interview rounds (grp interviews), offer reply-by dates
-- (grp offers) and dated activities (grp tasks).
create or replace function public.my_calendar(p_from date, p_to date) returns jsonb
language sql stable set search_path = public as $$
  select coalesce(jsonb_agg(c order by coalesce(c->>'starts_at', c->>'on_date')), '[]'::jsonb) from (
    select jsonb_build_object('id', r.id, 'grp', 'interviews', 'kind', 'interview', 'title', r.title,
             'starts_at', r.scheduled_at, 'all_day', false, 'on_date', r.scheduled_at::date, 'status', r.status,
             'source_type', 'interview_round', 'source_id', r.id, 'location', r.location,
             'href', '/dashboard/applications/rounds/' || r.id) as c
      from public.interview_rounds r
     where r.owner_id = auth.uid() and r.scheduled_at::date between p_from and p_to
    union all
    select jsonb_build_object('id', o.id, 'grp', 'offers', 'kind', 'offer_deadline', 'title', o.company || ' offer',
             'detail', coalesce(o.role, ''), 'all_day', true, 'on_date', o.respond_by, 'status', o.status,
             'source_type', 'job_offer', 'source_id', o.id, 'href', '/dashboard/offers/' || o.id)
      from public.job_offers o
     where o.owner_id = auth.uid() and o.respond_by between p_from and p_to
    union all
    select jsonb_build_object('id', a.id, 'grp', 'tasks', 'kind', a.kind, 'title', a.title,
             'starts_at', a.starts_at, 'all_day', a.starts_at is null,
             'on_date', coalesce(a.due_date, a.due_at::date, a.starts_at::date), 'status',
             case when a.status = 'done' then 'completed' else a.status end,
             'source_type', 'activity', 'source_id', a.id, 'location', a.location,
             'href', '/dashboard/activities?open=' || a.id)
      from public.activities a
     where a.owner_id = auth.uid() and coalesce(a.due_date, a.due_at::date, a.starts_at::date) between p_from and p_to
  ) s;
$$;

-- Open job openings, newest first: [{opening_id, title, org, location}].
create or replace function public.my_job_matches(p_limit int default 10) returns jsonb
language sql stable set search_path = public as $$
  select coalesce(jsonb_agg(jsonb_build_object('opening_id', j.id, 'title', j.title, 'org', j.org_name,
           'location', j.location) order by j.created_at desc), '[]'::jsonb)
    from (select * from public.job_openings where status = 'open' order by created_at desc limit greatest(p_limit, 0)) j
   where auth.uid() is not null;
$$;
