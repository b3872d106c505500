-- The journey's next step (app/journey/ui2/FetchNextJourney.kt -> JourneyNext): the earliest open
-- plan item of the caller's main goal (else their first journey), marked overdue once its date has
-- passed, with the count of open steps; without one, the first step of the guided path
-- (private.guide_steps, 85-guided-path.sql); null when there is neither.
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

-- Records related to one record (app/journey/ui2/RecordRelatedRows.kt -> [RelatedRow]): the caller's
-- plan items, in any of their journeys, that share its link. A plan item (p_type 'journey_item')
-- links through its source (source_type, source_id); any other record is the link itself. A record
-- with no link, or not the caller's, has none.
create or replace function public.record_related(p_type text, p_id text)
returns jsonb language sql stable set search_path = public as $$
  with link as (
    select i.source_type as type, i.source_id as id from public.journey_items i
     where p_type = 'journey_item' and i.id::text = p_id and i.owner_id = auth.uid()
    union all
    select p_type, p_id where p_type <> 'journey_item'
  )
  select coalesce(jsonb_agg(jsonb_strip_nulls(jsonb_build_object(
           'type', 'journey_item', 'title', i.title,
           'subtitle', coalesce(nullif(j.goal_title, ''), j.name) || ' · ' || replace(i.status, '_', ' '),
           'date', i.date, 'href', '/dashboard/journey/item/' || i.id))
           order by i.date nulls last, i.created_at), '[]'::jsonb)
    from link l
    join public.journey_items i on i.source_type = l.type and i.source_id = l.id
    join public.journeys j on j.id = i.journey_id
   where l.id is not null and i.owner_id = auth.uid() and j.archived_at is null
     and not (p_type = 'journey_item' and i.id::text = p_id)
$$;

grant execute on function public.record_related(text, text) to authenticated;
