-- The Journey tab's guided path (app/journey/ui2/LoadGuidedPath.kt, GuideStepAction.java): its steps,
-- the marks the user puts on them (journey_guide_mark), a step moved onto the plan
-- (journey_guide_to_plan) and the journey.guide feature of the ai-gateway stand-in.
--
-- STAND-IN: the real path and its AI ranking come from a language model, which this machine does not
-- have. Here the steps follow plain rules from the caller's records (no goal, no skills, no moment yet,
-- the goal's next open plan item), and private.ai_journey_guide ranks them by priority.

create table if not exists public.journey_guide_marks (
  owner_id   uuid not null references auth.users on delete cascade default auth.uid(),
  key        text not null,
  status     text not null check (status in ('done', 'dismissed')),
  title      text,
  marked_at  timestamptz not null default now(),
  primary key (owner_id, key)
);
alter table public.journey_guide_marks enable row level security;
create policy journey_guide_marks_own on public.journey_guide_marks for all to authenticated
  using (owner_id = auth.uid()) with check (owner_id = auth.uid());

-- The last AI ranking and the signature of the steps it ranked.
create table if not exists public.journey_guide_ai (
  owner_id   uuid primary key references auth.users on delete cascade default auth.uid(),
  signature  text not null,
  ai         jsonb not null,
  created_at timestamptz not null default now()
);
alter table public.journey_guide_ai enable row level security;
create policy journey_guide_ai_own on public.journey_guide_ai for all to authenticated
  using (owner_id = auth.uid()) with check (owner_id = auth.uid());

-- The caller's open steps, by priority: those marked done or dismissed and those already on the plan
-- are left out.
create or replace function private.guide_steps()
returns jsonb language sql stable set search_path = public as $$
  with j as (
    select id, coalesce(nullif(goal_title, ''), name) as goal from public.journeys
     where owner_id = auth.uid() and archived_at is null order by is_primary desc, created_at limit 1
  ), s(key, kind, title, why, href, module, cta, priority, source_type, source_id) as (
    select 'goal', 'goal', 'Set a goal for the next 12 months', 'Your path plans its steps towards a goal.',
           '/dashboard/ai-journey/new', 'journey', 'Set goal', 10, null::text, null::text
     where not exists (select 1 from j)
    union all
    select 'skills', 'skill', 'Add your skills', 'Your skills show which gaps to close first.',
           '/dashboard/learn', 'learn', 'Add skills', 20, null, null
     where not exists (select 1 from public.user_skills where user_id = auth.uid())
    union all
    select 'story', 'moment', 'Record a moment from your story', 'Your past moments connect to your plan.',
           '/dashboard/journey?tab=story', 'journey', 'Add moment', 40, null, null
     where not exists (select 1 from public.life_moments where owner_id = auth.uid())
    union all
    select * from (
      select 'item:' || i.id, 'plan', i.title, 'Next open step towards ' || j.goal,
             '/dashboard/journey/item/' || i.id, 'journey', 'Open', 30, 'journey_item', i.id::text
        from public.journey_items i join j on j.id = i.journey_id
       where i.status in ('planned', 'overdue') and i.source_type <> 'guide'
       order by i.date nulls last, i.created_at limit 1) n
  )
  select coalesce(jsonb_agg(jsonb_strip_nulls(to_jsonb(s)) order by s.priority, s.key), '[]'::jsonb)
    from s
   where not exists (select 1 from public.journey_guide_marks m where m.owner_id = auth.uid() and m.key = s.key)
     and not exists (select 1 from public.journey_items p join j on j.id = p.journey_id
                      where p.source_type = 'guide' and p.source_id = s.key)
$$;

-- The guided path (GuidedPath: context, steps, done, signature, ai, ai_current).
create or replace function public.my_guided_path()
returns jsonb language plpgsql stable set search_path = public as $$
declare
  v_steps jsonb := private.guide_steps();
  v_sig   text := md5(coalesce((select string_agg(e->>'key', ',') from jsonb_array_elements(v_steps) e), ''));
  v_ai    public.journey_guide_ai;
begin
  select * into v_ai from public.journey_guide_ai where owner_id = auth.uid();
  return jsonb_build_object(
    'context', jsonb_strip_nulls(jsonb_build_object(
       'life_stage', (select life_stage from public.profiles where id = auth.uid()),
       'goal', (select jsonb_build_object('title', coalesce(nullif(goal_title, ''), name), 'kind', goal_kind)
                  from public.journeys where owner_id = auth.uid() and archived_at is null
                 order by is_primary desc, created_at limit 1))),
    'steps', v_steps,
    'done', coalesce((select jsonb_agg(jsonb_build_object('key', key, 'title', title, 'done_at', marked_at) order by marked_at)
                        from public.journey_guide_marks where owner_id = auth.uid() and status = 'done'), '[]'::jsonb),
    'signature', v_sig,
    'ai', v_ai.ai,
    'ai_current', coalesce(v_ai.signature = v_sig, false));
end $$;

-- Marks a step done or dismissed; 'open' puts it back on the path.
create or replace function public.journey_guide_mark(p_key text, p_status text, p_title text default null)
returns jsonb language plpgsql set search_path = public as $$
begin
  if p_status = 'open' then
    delete from public.journey_guide_marks where owner_id = auth.uid() and key = p_key;
  elsif p_status in ('done', 'dismissed') then
    insert into public.journey_guide_marks (key, status, title) values (p_key, p_status, p_title)
    on conflict (owner_id, key) do update set status = excluded.status, title = excluded.title, marked_at = now();
  else
    raise exception 'invalid_status' using errcode = '22023';
  end if;
  return jsonb_build_object('key', p_key, 'status', p_status);
end $$;

-- Puts a step on the caller's primary journey as a plan item (on p_date, else today); a step already
-- there comes back with existing = true. Returns JourneyAdded: id, journey_id, date, existing.
create or replace function public.journey_guide_to_plan(p_key text, p_date text default null)
returns jsonb language plpgsql set search_path = public as $$
declare
  v_journey uuid;
  v_step    jsonb;
  v_item    public.journey_items;
begin
  select id into v_journey from public.journeys where owner_id = auth.uid() and archived_at is null
   order by is_primary desc, created_at limit 1;
  if v_journey is null then
    raise exception 'no_journey' using errcode = 'P0002';
  end if;
  select * into v_item from public.journey_items where journey_id = v_journey and source_type = 'guide' and source_id = p_key;
  if found then
    return jsonb_build_object('id', v_item.id, 'journey_id', v_journey, 'date', v_item.date, 'existing', true);
  end if;
  select e into v_step from jsonb_array_elements(private.guide_steps()) e where e->>'key' = p_key;
  if v_step is null then
    raise exception 'step_not_found' using errcode = 'P0002';
  end if;
  if v_step->>'source_type' = 'journey_item' then
    raise exception 'already_planned' using errcode = '22023';
  end if;
  insert into public.journey_items (journey_id, title, date, kind, source_type, source_id, notes)
  values (v_journey, v_step->>'title', coalesce(nullif(p_date, '')::date, current_date), 'task', 'guide', p_key, v_step->>'why')
  returning * into v_item;
  return jsonb_build_object('id', v_item.id, 'journey_id', v_journey, 'date', v_item.date, 'existing', false);
end $$;

-- journey.guide: ranks the open steps by priority, keeps the ranking with the steps' signature and
-- answers with its summary.
create or replace function private.ai_journey_guide(p_input jsonb)
returns jsonb language plpgsql set search_path = public as $$
declare
  v_steps jsonb := private.guide_steps();
  v_sig   text := md5(coalesce((select string_agg(e->>'key', ',') from jsonb_array_elements(v_steps) e), ''));
  v_n     int := jsonb_array_length(v_steps);
  v_ai    jsonb;
begin
  v_ai := jsonb_build_object(
    'summary', case when v_n = 0 then 'Your path has no open steps.'
                    else format('%s open step%s; start with "%s".', v_n, case when v_n = 1 then '' else 's' end, v_steps->0->>'title') end,
    'focus', coalesce(v_steps->0->>'title', ''),
    'steps', coalesce((select jsonb_agg(jsonb_build_object('key', e->>'key',
                 'when', case when o = 1 then 'now' when o = 2 then 'this month' else 'later' end,
                 'why', e->>'why') order by o)
               from jsonb_array_elements(v_steps) with ordinality t(e, o)), '[]'::jsonb),
    'watch_out', '[]'::jsonb,
    'generated_at', now());
  insert into public.journey_guide_ai (signature, ai) values (v_sig, v_ai)
  on conflict (owner_id) do update set signature = excluded.signature, ai = excluded.ai, created_at = now();
  return jsonb_build_object('output', v_ai->>'summary');
end $$;

grant execute on function private.guide_steps() to authenticated;
grant execute on function public.my_guided_path() to authenticated;
grant execute on function public.journey_guide_mark(text, text, text) to authenticated;
grant execute on function public.journey_guide_to_plan(text, text) to authenticated;
grant execute on function private.ai_journey_guide(jsonb) to authenticated;
