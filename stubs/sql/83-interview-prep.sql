-- Application detail: interview.prep, the ai-gateway feature a round's "Prepare for the interview
-- with AI" asks for with {round_id}. No language model can be had: the prep is a fixed-form brief built
-- from the caller's round and its application, answered as {output} and left in the caller's
-- notifications (the app does not read the answer), linked to the application. Another user's or an
-- unknown round raises round_not_found (P0001).
create or replace function private.ai_interview_prep(p_input jsonb)
returns jsonb language plpgsql set search_path = public as $$
declare
  v_round public.interview_rounds;
  v_app   public.job_applications;
  v_out   text;
begin
  select * into v_round from public.interview_rounds
   where id::text = p_input->>'round_id' and owner_id = auth.uid();
  if not found then
    raise exception 'round_not_found';
  end if;
  select * into v_app from public.job_applications where id = v_round.application_id and owner_id = auth.uid();
  v_out := format('Round %s: %s%s. Go over the role%s, the company%s and two stories from your work; '
                  'bring a question for them.',
                  v_round.round_no, nullif(v_round.title, ''),
                  coalesce(' (' || replace(v_round.round_type, '_', ' ') || ')', ''),
                  coalesce(' (' || v_app.role || ')', ''), coalesce(' (' || v_app.company || ')', ''));
  insert into public.notifications (kind, title, body, link, entity_type, entity_id)
  values ('interview_prep', 'Interview prep: ' || coalesce(nullif(v_round.title, ''), 'round ' || v_round.round_no),
          v_out, '/dashboard/applications/' || v_round.application_id, 'interview_round', v_round.id::text);
  return jsonb_build_object('output', v_out);
end $$;
grant execute on function private.ai_interview_prep(jsonb) to authenticated;
