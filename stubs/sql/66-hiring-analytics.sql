-- Hiring analytics (app/ui/OrgAnalytics.kt): hiring_analytics summarises the organisation's
-- applications created between p_from and p_to (optionally for one posting) as
-- {applications, funnel: [{stage, label, reached}], sources: [{source, applications, hired}],
--  time_to_hire: {median_days, n}}; interviewers get no figures.

alter table public.hiring_applications
  add column if not exists source   text not null default 'direct',
  add column if not exists hired_at timestamptz;

create or replace function public.hiring_analytics(p_org uuid, p_from date, p_to date, p_opening uuid default null)
returns jsonb language plpgsql stable security definer set search_path = public as $$
declare
  v_stages text[] := array['applied', 'screening', 'interview', 'offer', 'hired'];
begin
  if coalesce(private.org_role(p_org), 'interviewer') = 'interviewer' then
    raise exception 'Analytics are for recruiters' using errcode = '42501';
  end if;
  return (
    with apps as (
      select a.*, coalesce(array_position(v_stages, a.stage), 1) as rank
        from public.hiring_applications a join public.job_openings j on j.id = a.opening_id
       where j.org_id = p_org and (p_opening is null or j.id = p_opening)
         and a.created_at::date between p_from and p_to)
    select jsonb_build_object(
      'applications', (select count(*) from apps),
      -- An application reached every stage up to its current one; a closed one counts as applied.
      'funnel', (select jsonb_agg(jsonb_build_object('stage', s.stage, 'label', initcap(s.stage),
                   'reached', (select count(*) from apps where apps.rank >= s.i)) order by s.i)
                   from unnest(v_stages) with ordinality s(stage, i)),
      'sources', (select coalesce(jsonb_agg(jsonb_build_object('source', source, 'applications', n, 'hired', h)
                   order by n desc, source), '[]'::jsonb)
                   from (select source, count(*) n, count(*) filter (where stage = 'hired') h from apps group by source) x),
      'time_to_hire', (select jsonb_build_object(
                   'median_days', percentile_cont(0.5) within group (order by extract(epoch from hired_at - created_at) / 86400),
                   'n', count(*)) from apps where stage = 'hired' and hired_at is not null))
  );
end $$;
