-- Proctoring of an invited assessment (app/contacts: FocusMonitor, FocusLossReporter): each focus
-- loss the monitor counts is reported with report_exam_focus_loss and lands in the organisation's
-- integrity review (integrity_signals, stubs/sql/72-integrity.sql) as a 'focus_lost' signal of the
-- invite's attempt. Only the invite's own candidate reports, and only while it is started.

create or replace function public.report_exam_focus_loss(p_id uuid) returns jsonb
language plpgsql security definer set search_path = public as $$
declare v_org uuid; v_title text;
begin
  select a.org_id, a.title into v_org, v_title
    from public.assessment_invites i
    join public.assessment_campaigns c on c.id = i.campaign_id
    join public.assessments a on a.id = c.assessment_id
   where i.id = p_id and i.user_id = auth.uid() and i.state = 'started';
  if not found then return jsonb_build_object('ok', false, 'error', 'not_found'); end if;
  insert into public.integrity_signals (org_id, kind, subject_id, title, candidate_id, signal, severity)
  values (v_org, 'attempt', p_id, v_title, auth.uid(), 'focus_lost', 'review');
  return jsonb_build_object('ok', true, 'count',
    (select count(*) from public.integrity_signals where kind = 'attempt' and subject_id = p_id and signal = 'focus_lost'));
end $$;
revoke all on function public.report_exam_focus_loss(uuid) from public;
grant execute on function public.report_exam_focus_loss(uuid) to authenticated;
