-- The debrief of one application (app/ui/OrgCompare.kt): its scorecards' ratings per competency,
-- raw and calibrated. Calibration takes out each interviewer's lean: their average rating across
-- the organisation's scorecards less the organisation's average. A competency is disputed when its
-- ratings lie two or more points apart; a posting competency nobody rated is a gap. Recruiters and
-- hiring managers of the organisation only.

alter table public.job_openings add column if not exists competencies text[] not null default '{}';

create or replace function public.hiring_debrief(p_app uuid) returns jsonb
language plpgsql stable security definer set search_path = public as $$
declare
  v_org uuid := private.round_org(p_app);
  v_job public.job_openings;
begin
  if v_org is null or coalesce(private.org_role(v_org), 'interviewer') = 'interviewer' then
    raise exception 'Not a recruiter of this application' using errcode = '42501';
  end if;
  select j.* into v_job from public.job_openings j join public.hiring_applications a on a.opening_id = j.id where a.id = p_app;
  return (
    with org_ratings as (
      select s.interviewer_id, r.application_id, s.id as card, k.key as competency, k.value::numeric as v
      from public.hiring_scorecards s
      join public.hiring_rounds r on r.id = s.round_id
      -- Ratings stand as {competency: rating} or, as the round's scorecard sends them, [{competency, rating, evidence}].
      cross join lateral (select e.key, e.value from jsonb_each_text(case jsonb_typeof(s.ratings) when 'object' then s.ratings else '{}' end) e
                          union all
                          select e->>'competency', e->>'rating' from jsonb_array_elements(case jsonb_typeof(s.ratings) when 'array' then s.ratings else '[]' end) e) k
      where private.round_org(r.application_id) = v_org and k.value ~ '^[0-9]+(\.[0-9]+)?$'),
    lean as (
      select interviewer_id, avg(v) - (select avg(v) from org_ratings) as off from org_ratings group by interviewer_id),
    mine as (
      select o.*, o.v - l.off as cv from org_ratings o join lean l using (interviewer_id) where o.application_id = p_app),
    comps as (
      select competency, round(avg(v), 2) raw_mean, round(avg(cv), 2) calibrated_mean, count(*) ratings,
             max(v) - min(v) >= 2 disagreement
      from mine group by competency)
    select jsonb_build_object(
      'raw_mean', (select round(avg(v), 2) from mine),
      'calibrated_mean', (select round(avg(cv), 2) from mine),
      'competencies', (select coalesce(jsonb_agg(to_jsonb(c) order by c.competency), '[]'::jsonb) from comps c),
      'gaps', (select coalesce(jsonb_agg(g order by g), '[]'::jsonb) from unnest(v_job.competencies) g
               where g not in (select competency from comps)),
      'flags', (select coalesce(jsonb_agg(jsonb_build_object('text', f)), '[]'::jsonb) from (
          select 'Only one scorecard so far' f where (select count(distinct card) from mine) < 2
          union all
          select coalesce(nullif(trim(p.full_name), ''), 'An interviewer') || ' rates ' || to_char(abs(l.off), 'FM90.0') ||
                 case when l.off > 0 then ' higher' else ' lower' end || ' than the organisation''s average'
          from lean l left join public.profiles p on p.id = l.interviewer_id
          where abs(l.off) >= 1 and l.interviewer_id in (select interviewer_id from mine)) fl),
      'scorecards', (select coalesce(jsonb_agg(jsonb_build_object('interviewer', coalesce(p.full_name, 'Interviewer'), 'overall', s.overall)), '[]'::jsonb)
          from public.hiring_scorecards s join public.hiring_rounds r on r.id = s.round_id
          left join public.profiles p on p.id = s.interviewer_id where r.application_id = p_app)));
end $$;
