-- Journeys (app/journey/ui JourneyScreen over app/journey/ui2/JourneyViewModel and
-- com/fenlelix/onecareer/feature/journey/JourneyDataSource): the caller's goals with their plan
-- items and AI suggestions, and the moments of their life story.
--   my_journeys()                         -> [JourneyRow]
--   journey_detail(p_id, p_from, p_months) -> JourneyDetail
--   journey_add_personal(...)             -> the new plan item's id
-- Plan item status (journey_items), suggestion decisions (journey_suggestions) and new moments
-- (life_moments) go through PostgREST under RLS.

create table if not exists public.journeys (
  id          uuid primary key default gen_random_uuid(),
  owner_id    uuid not null references auth.users on delete cascade default auth.uid(),
  name        text not null default '',
  kind        text,
  country     text,
  stage       text,
  goal_title  text,
  goal_kind   text,
  is_primary  boolean not null default false,
  start_month text,                       -- yyyy-MM
  status      text not null default 'active',
  target_date date,
  notes       text,
  plan_version int not null default 0,
  archived_at timestamptz,
  dup_of      uuid,
  dup_status  text,
  created_at  timestamptz not null default now()
);
alter table public.journeys enable row level security;
create policy journeys_own on public.journeys for all to authenticated
  using (owner_id = auth.uid()) with check (owner_id = auth.uid());

create table if not exists public.journey_items (
  id          uuid primary key default gen_random_uuid(),
  journey_id  uuid not null references public.journeys on delete cascade,
  owner_id    uuid not null references auth.users on delete cascade default auth.uid(),
  title       text not null default '',
  date        date,
  status      text not null default 'planned',   -- planned | completed | overdue | blocked | cancelled
  kind        text not null default 'task',
  source_type text not null default 'personal',
  source_id   text,
  is_required boolean not null default false,
  notes       text,
  completion_criteria text,
  created_at  timestamptz not null default now()
);
alter table public.journey_items enable row level security;
create policy journey_items_own on public.journey_items for all to authenticated
  using (owner_id = auth.uid()) with check (owner_id = auth.uid());

create table if not exists public.journey_suggestions (
  id             uuid primary key default gen_random_uuid(),
  journey_id     uuid not null references public.journeys on delete cascade,
  owner_id       uuid not null references auth.users on delete cascade default auth.uid(),
  kind           text not null default 'milestone',
  title          text not null default '',
  why            text,
  suggested_date date,
  effort_hours   numeric,
  source         text not null default 'ai',
  status         text not null default 'proposed',  -- proposed | accepted | dismissed
  decided_at     timestamptz,
  created_at     timestamptz not null default now()
);
alter table public.journey_suggestions enable row level security;
create policy journey_suggestions_own on public.journey_suggestions for all to authenticated
  using (owner_id = auth.uid()) with check (owner_id = auth.uid());

create table if not exists public.life_moments (
  id          uuid primary key default gen_random_uuid(),
  owner_id    uuid not null references auth.users on delete cascade default auth.uid(),
  kind        text not null default 'milestone',
  title       text not null default '',
  note        text,
  happened_on date,
  mood        int,
  amount      numeric,
  currency    text,
  created_at  timestamptz not null default now()
);
alter table public.life_moments enable row level security;
create policy life_moments_own on public.life_moments for all to authenticated
  using (owner_id = auth.uid()) with check (owner_id = auth.uid());

-- Progress of one journey's plan: done/total, overdue, blocked and the required ones.
create or replace function private.journey_progress(p_id uuid)
returns jsonb language sql stable set search_path = public as $$
  select jsonb_build_object(
           'pct', case when count(*) = 0 then 0
                       else round(100.0 * count(*) filter (where status = 'completed') / count(*), 1) end,
           'done', count(*) filter (where status = 'completed'),
           'total', count(*),
           'overdue', count(*) filter (where status = 'overdue'),
           'blocked', count(*) filter (where status = 'blocked'),
           'required_done', count(*) filter (where is_required and status = 'completed'),
           'required_total', count(*) filter (where is_required))
    from public.journey_items
   where journey_id = p_id and status <> 'cancelled'
$$;

-- The caller's journeys, primary first, each with its progress and next open item.
create or replace function public.my_journeys()
returns jsonb language sql stable set search_path = public as $$
  select coalesce(jsonb_agg(jsonb_strip_nulls(jsonb_build_object(
           'id', j.id, 'name', j.name, 'goal_title', j.goal_title, 'goal_kind', j.goal_kind,
           'is_primary', j.is_primary, 'start_month', j.start_month, 'status', j.status,
           'progress', private.journey_progress(j.id),
           'next', (select jsonb_build_object('id', i.id, 'title', i.title, 'date', i.date, 'status', i.status,
                                              'source_type', i.source_type, 'source_id', i.source_id)
                      from public.journey_items i
                     where i.journey_id = j.id and i.status not in ('completed', 'cancelled')
                     order by i.date nulls last, i.created_at limit 1)))
           order by j.is_primary desc, j.created_at), '[]'::jsonb)
    from public.journeys j
   where j.owner_id = auth.uid() and j.archived_at is null
$$;

-- One journey: its plan items in the window of p_months from p_from (default: this month), the
-- open suggestions and the counts of items before and after the window.
create or replace function public.journey_detail(p_id uuid, p_from text default null, p_months int default 12)
returns jsonb language plpgsql stable set search_path = public as $$
declare
  j      public.journeys;
  v_from date := coalesce(to_date(p_from, 'YYYY-MM'), date_trunc('month', current_date)::date);
  v_to   date := (coalesce(to_date(p_from, 'YYYY-MM'), date_trunc('month', current_date)::date)
                  + make_interval(months => coalesce(p_months, 12)))::date - 1;
begin
  select * into j from public.journeys where id = p_id and owner_id = auth.uid();
  if not found then
    raise exception 'journey not found' using errcode = 'PGRST116';
  end if;
  return jsonb_build_object(
    'journey', jsonb_strip_nulls(jsonb_build_object('id', j.id, 'name', j.name, 'goal_title', j.goal_title,
               'start_month', j.start_month, 'is_primary', j.is_primary, 'plan_version', j.plan_version)),
    'window', jsonb_build_object('from', to_char(v_from, 'YYYY-MM-DD'), 'to', to_char(v_to, 'YYYY-MM-DD'),
               'today', to_char(current_date, 'YYYY-MM-DD')),
    'items', coalesce((select jsonb_agg(jsonb_strip_nulls(jsonb_build_object(
               'id', i.id, 'title', i.title, 'date', i.date, 'status', i.status, 'kind', i.kind,
               'source_type', i.source_type, 'source_id', i.source_id, 'is_required', i.is_required,
               'notes', i.notes, 'completion_criteria', i.completion_criteria)) order by i.date nulls last, i.created_at)
               from public.journey_items i
              where i.journey_id = j.id and (i.date is null or i.date between v_from and v_to)), '[]'::jsonb),
    'suggestions', coalesce((select jsonb_agg(jsonb_strip_nulls(jsonb_build_object(
               'id', s.id, 'kind', s.kind, 'title', s.title, 'why', s.why, 'suggested_date', s.suggested_date,
               'effort_hours', s.effort_hours, 'source', s.source)) order by s.created_at)
               from public.journey_suggestions s
              where s.journey_id = j.id and s.status = 'proposed'), '[]'::jsonb),
    'progress', private.journey_progress(j.id),
    'plan', j.plan,   -- stubs/sql/88-journey-plan.sql
    'earlier', (select count(*) from public.journey_items where journey_id = j.id and date < v_from),
    'later', (select count(*) from public.journey_items where journey_id = j.id and date > v_to));
end $$;

-- Adds a personal item to the caller's journey; returns its id.
create or replace function public.journey_add_personal(p_journey uuid, p_title text, p_date text default null,
                                                       p_required boolean default false, p_notes text default null)
returns uuid language plpgsql set search_path = public as $$
declare
  v_id uuid;
begin
  if not exists (select 1 from public.journeys where id = p_journey and owner_id = auth.uid()) then
    raise exception 'journey not found' using errcode = 'PGRST116';
  end if;
  insert into public.journey_items (journey_id, title, date, is_required, notes)
  values (p_journey, left(trim(p_title), 160), nullif(p_date, '')::date, coalesce(p_required, false), p_notes)
  returning id into v_id;
  return v_id;
end $$;

-- The guided path's context (app/journey/ui2/LoadGuidedPath.kt): the caller's life stage and the
-- goal of their primary journey; stubs/sql/85-guided-path.sql replaces it with the steps.
create or replace function public.my_guided_path()
returns jsonb language sql stable set search_path = public as $$
  select jsonb_build_object(
           'context', jsonb_strip_nulls(jsonb_build_object(
              'life_stage', (select life_stage from public.profiles where id = auth.uid()),
              'goal', (select jsonb_build_object('title', coalesce(nullif(goal_title, ''), name), 'kind', goal_kind)
                         from public.journeys where owner_id = auth.uid() and archived_at is null
                        order by is_primary desc, created_at limit 1))),
           'steps', '[]'::jsonb,
           'done', '[]'::jsonb,
           'signature', '')
$$;

-- The life map (app/journey/ui2/LoadLifeMap.kt): the caller's moments as events; without a birth
-- date on record the map is not ready and asks for one (stubs/sql/86-life-map.sql draws it from one).
create or replace function public.my_life_path()
returns jsonb language sql stable set search_path = public as $$
  select jsonb_build_object(
           'ready', false,
           'today', to_char(current_date, 'YYYY-MM-DD'),
           'events', coalesce((select jsonb_agg(jsonb_build_object('type', 'moment', 'id', m.id, 'kind', m.kind,
                        'title', m.title, 'date', to_char(m.happened_on, 'YYYY-MM-DD')) order by m.happened_on)
                        from public.life_moments m where m.owner_id = auth.uid() and m.happened_on is not null), '[]'::jsonb),
           'prompts', jsonb_build_array(jsonb_build_object('key', 'birth', 'title', 'Add your birth year',
                        'why', 'Your life map is laid out by age.', 'href', '/dashboard/profile#about', 'blocking', true)))
$$;
