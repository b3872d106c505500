-- A journey's proposed plan (PlanInfo: version, proposal {milestones, warnings, infeasible, summary},
-- accepted_at, accepted_keys), which journey_detail hands out, and journey_accept_plan, which puts the
-- checked milestones on the plan (app/journey/ui2/AcceptPlanCoroutine.kt). With no key checked the app
-- marks the journey plan_reviewed itself (journeys.status).
--
-- STAND-IN: the real proposal is drafted by AI when a goal is set on the web (/dashboard/ai-journey/new);
-- here it is whatever the journey row holds.

alter table public.journeys add column if not exists plan jsonb;

-- Adds the milestones of p_keys that are not on the plan yet (source 'plan', the milestone's key) and
-- records the acceptance; a plan whose version moved on raises plan_changed. Returns {added}.
create or replace function public.journey_accept_plan(p_id uuid, p_version int, p_keys jsonb)
returns jsonb language plpgsql set search_path = public as $$
declare
  j       public.journeys;
  v_added int;
begin
  select * into j from public.journeys where id = p_id and owner_id = auth.uid();
  if not found then
    raise exception 'journey not found' using errcode = 'PGRST116';
  end if;
  if j.plan is null or j.plan->'proposal' is null then
    raise exception 'no_plan' using errcode = 'P0002';
  end if;
  if coalesce((j.plan->>'version')::int, 1) <> coalesce(p_version, 1) then
    raise exception 'plan_changed' using errcode = '40001';
  end if;
  insert into public.journey_items (journey_id, title, date, kind, source_type, source_id, is_required, notes, completion_criteria)
  select p_id, coalesce(m->>'title', ''), nullif(m->>'date', '')::date, coalesce(m->>'kind', 'task'), 'plan', m->>'key',
         coalesce((m->>'required')::boolean, false), m->>'why', m->>'criteria'
    from jsonb_array_elements(j.plan->'proposal'->'milestones') m
   where m->>'key' in (select jsonb_array_elements_text(coalesce(p_keys, '[]'::jsonb)))
     and not exists (select 1 from public.journey_items i
                      where i.journey_id = p_id and i.source_type = 'plan' and i.source_id = m->>'key');
  get diagnostics v_added = row_count;
  update public.journeys
     set plan = plan || jsonb_build_object('accepted_at', now(), 'accepted_keys', coalesce(p_keys, '[]'::jsonb))
   where id = p_id;
  return jsonb_build_object('added', v_added);
end $$;
