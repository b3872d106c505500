-- Round & scorecard (app/ui/OrgRound.kt): the interview kit for a round (copilot_interview_kit,
-- computed from the organisation's question bank: the questions for the round's type or the
-- posting's competencies, best first; no language model), and the interviewer's scorecard
-- (hiring_submit_scorecard: ratings [{competency, rating, evidence}], the overall verdict and a
-- summary, one per interviewer and round). The round's interviewers only.

-- {questions: [{competency, question, probes, rubric}]}
create or replace function public.copilot_interview_kit(p_round uuid) returns jsonb
language plpgsql stable security definer set search_path = public as $$
declare r public.hiring_rounds;
        j public.job_openings;
begin
  select * into r from public.hiring_rounds where id = p_round;
  if r.id is null or not (auth.uid() = any(r.interviewers)
                          or coalesce(private.org_role(private.round_org(r.application_id)), 'interviewer') <> 'interviewer') then
    raise exception 'Not an interviewer of this round' using errcode = '42501';
  end if;
  select o.* into j from public.job_openings o join public.hiring_applications a on a.opening_id = o.id where a.id = r.application_id;
  return jsonb_build_object('questions', (select coalesce(jsonb_agg(jsonb_build_object(
      'competency', coalesce(q.competency, 'General'), 'question', q.question, 'probes', q.follow_ups, 'rubric', '{}'::jsonb)
      order by q.quality desc, q.created_at), '[]'::jsonb)
    from (select * from public.question_bank q
          where (q.org_id = j.org_id or q.org_id is null) and q.status = 'active' and q.merged_into is null
            and (q.round_type = r.round_type or q.competency = any(j.competencies))
          order by q.quality desc, q.created_at limit 8) q));
end $$;

create or replace function public.hiring_submit_scorecard(p_round uuid, p_ratings jsonb, p_overall text, p_summary text default null)
returns jsonb language plpgsql security definer set search_path = public as $$
declare r public.hiring_rounds;
begin
  select * into r from public.hiring_rounds where id = p_round;
  if r.id is null or not auth.uid() = any(r.interviewers) then
    raise exception 'Not an interviewer of this round' using errcode = '42501';
  end if;
  if coalesce(trim(p_overall), '') = '' then
    raise exception 'Choose an overall verdict' using errcode = '22023';
  end if;
  insert into public.hiring_scorecards (round_id, interviewer_id, ratings, overall, summary)
  values (p_round, auth.uid(), coalesce(p_ratings, '[]'), p_overall, nullif(trim(p_summary), ''))
  on conflict (round_id, interviewer_id) do update
    set ratings = excluded.ratings, overall = excluded.overall, summary = excluded.summary, created_at = now();
  return jsonb_build_object('round_id', p_round, 'overall', p_overall);
end $$;
