-- Strict proctoring of an invited assessment (app/contacts/AssessmentMonitor.kt): the monitor sends
-- the exam's integrity events in batches with assess_signal, and each lands in the organisation's
-- integrity review (integrity_signals, stubs/sql/72-integrity.sql) as a signal of the invite's
-- attempt; leaving the screen (tab_hidden, window_blur) is named focus_lost, as report_exam_focus_loss
-- names it, and spans under 2 s are not kept (ViolationFilter's own threshold for them). The answer's
-- level is the warning reached from the attempt's signals, in the monitor's own steps: 1 warns, 3 are
-- final, 5 are flagged. Only the invite's own candidate reports, and only while it is started.

create or replace function public.assess_signal(p_invite uuid, p_events jsonb) returns jsonb
language plpgsql security definer set search_path = public as $$
declare v_org uuid; v_title text; v_count int;
begin
  select a.org_id, a.title into v_org, v_title
    from public.assessment_invites i
    join public.assessment_campaigns c on c.id = i.campaign_id
    join public.assessments a on a.id = c.assessment_id
   where i.id = p_invite and i.user_id = auth.uid() and i.state = 'started';
  if not found then return jsonb_build_object('ok', false, 'error', 'not_found'); end if;
  insert into public.integrity_signals (org_id, kind, subject_id, title, candidate_id, signal, severity, at)
  select v_org, 'attempt', p_invite, v_title, auth.uid(),
         case when e ->> 'kind' in ('tab_hidden', 'window_blur') then 'focus_lost' else e ->> 'kind' end,
         'review', coalesce((e ->> 'started_at')::timestamptz, now())
    from jsonb_array_elements(coalesce(p_events, '[]'::jsonb)) e
   where not (e ->> 'kind' in ('tab_hidden', 'window_blur') and coalesce((e ->> 'duration_ms')::bigint, 0) < 2000);
  select count(*) into v_count from public.integrity_signals where kind = 'attempt' and subject_id = p_invite;
  return jsonb_build_object('ok', true, 'level',
    case when v_count >= 5 then 'flagged' when v_count >= 3 then 'final' when v_count >= 1 then 'warn' end);
end $$;
revoke all on function public.assess_signal(uuid, jsonb) from public;
grant execute on function public.assess_signal(uuid, jsonb) to authenticated;
