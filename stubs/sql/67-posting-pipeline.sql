-- A posting's pipeline (app/ui/OrgPipeline.kt): the posting, its stages and its applications with
-- the candidate's name and headline (hiring_pipeline), a hand move to another stage
-- (hiring_move), and each application's trust chip where the candidate shares one
-- (trust_for_applications). Recruiters of the posting's organisation only; interviewers see the
-- candidates assigned to them elsewhere.

create or replace function public.hiring_pipeline(p_opening uuid) returns jsonb
language plpgsql stable security definer set search_path = public as $$
declare j public.job_openings;
begin
  select * into j from public.job_openings where id = p_opening;
  if j.id is null or coalesce(private.org_role(j.org_id), 'interviewer') = 'interviewer' then
    raise exception 'Not a recruiter of this posting' using errcode = '42501';
  end if;
  -- No stage list of its own: the app falls back to its default stages.
  return jsonb_build_object(
    'job', jsonb_build_object('id', j.id, 'title', j.title, 'status', j.status),
    'stages', '[]'::jsonb,
    'applications', (select coalesce(jsonb_agg(jsonb_build_object(
        'id', a.id, 'name', coalesce(nullif(trim(p.full_name), ''), 'Candidate'), 'headline', p.headline, 'city', p.city,
        'stage', a.stage, 'stage_changed_at', a.updated_at) order by a.created_at), '[]'::jsonb)
      from public.hiring_applications a left join public.profiles p on p.id = a.candidate_id
      where a.opening_id = p_opening),
    'members', '[]'::jsonb);
end $$;

create or replace function public.hiring_move(p_app uuid, p_stage text, p_message text default null) returns jsonb
language plpgsql security definer set search_path = public as $$
declare a public.hiring_applications;
begin
  select h.* into a from public.hiring_applications h where h.id = p_app;
  if a.id is null or coalesce((select private.org_role(j.org_id) from public.job_openings j where j.id = a.opening_id),
                              'interviewer') = 'interviewer' then
    raise exception 'Not a recruiter of this posting' using errcode = '42501';
  end if;
  if coalesce(trim(p_stage), '') = '' then
    raise exception 'Choose a stage' using errcode = '22023';
  end if;
  update public.hiring_applications set stage = p_stage, updated_at = now() where id = p_app;
  return jsonb_build_object('id', p_app, 'stage', p_stage);
end $$;

-- {application id: {shared, band, label}}: an application gets an entry only when the caller may
-- see it; the stand-in has no trust scores, so a chip says the candidate shares none.
create or replace function public.trust_for_applications(p_apps uuid[]) returns jsonb
language sql stable security definer set search_path = public as $$
  select coalesce(jsonb_object_agg(a.id, jsonb_build_object('shared', false)), '{}'::jsonb)
  from public.hiring_applications a join public.job_openings j on j.id = a.opening_id
  where a.id = any(p_apps) and coalesce(private.org_role(j.org_id), 'interviewer') <> 'interviewer';
$$;
