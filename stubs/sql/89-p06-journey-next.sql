-- The journey's next step (app/journey/ui2/FetchNextJourney.kt -> JourneyNext): the earliest open
-- plan item of the caller's main goal (else their first journey), marked overdue once its date has
-- passed, with the count of open steps; without one, the first step of the guided path
-- (private.guide_steps, 85-p06-guided-path.sql); null when there is neither.
create or replace function public.my_journey_next()
returns jsonb language sql stable set search_path = public as $$
  with j as (
    select id, coalesce(nullif(goal_title, ''), name) as goal from public.journeys
     where owner_id = auth.uid() and archived_at is null order by is_primary desc, created_at limit 1
  ), open as (
    select i.* from public.journey_items i join j on j.id = i.journey_id
     where i.status not in ('completed', 'cancelled')
  ), plan as (
    select jsonb_strip_nulls(jsonb_build_object(
             'from', 'plan', 'id', o.id, 'title', o.title, 'date', o.date,
             'status', case when o.date < current_date then 'overdue' else o.status end,
             'goal', (select goal from j), 'why', o.notes, 'href', '/dashboard/journey/item/' || o.id,
             'module', 'journey', 'open_steps', (select count(*) from open))) as next
      from open o order by o.date nulls last, o.created_at limit 1
  )
  select coalesce((select next from plan),
                  (select jsonb_strip_nulls(jsonb_build_object(
                            'from', 'guide', 'key', s->>'key', 'title', s->>'title', 'why', s->>'why',
                            'href', s->>'href', 'cta', s->>'cta', 'module', s->>'module',
                            'goal', (select goal from j), 'open_steps', 0))
                     from jsonb_array_elements(private.guide_steps()) s limit 1))
$$;

grant execute on function public.my_journey_next() to authenticated;
