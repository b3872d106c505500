-- Calendar (app/calendar/CalendarFeature.kt, feature/calendar/ActivityCalendarSync.kt): my_calendar
-- (41-platform-widgets.sql) lists the rows; complete_activity marks one of the caller's activities
-- done. A mandatory activity needs p_ack, else it fails with an "ack:" hint (the app shows a P0001
-- error's hint) that the screen turns into its acknowledge dialog.

create or replace function public.complete_activity(p_id uuid, p_outcome text default null,
    p_evidence jsonb default '[]', p_ack boolean default false) returns jsonb
language plpgsql volatile set search_path = public as $$
declare
  v_row public.activities;
begin
  select * into v_row from public.activities where id = p_id and owner_id = auth.uid();
  if not found then
    raise exception 'activity not found' using errcode = 'P0002';
  end if;
  if v_row.is_mandatory and not coalesce(p_ack, false) then
    raise exception 'This item needs your acknowledgement' using errcode = 'P0001',
      hint = 'ack: confirm that you have done this mandatory item';
  end if;
  update public.activities set status = 'done', updated_at = now(), version = version + 1
   where id = p_id returning * into v_row;
  return jsonb_build_object('ok', true, 'id', v_row.id, 'status', v_row.status, 'outcome', p_outcome,
                            'evidence', coalesce(p_evidence, '[]'::jsonb));
end $$;
grant execute on function public.complete_activity(uuid, text, jsonb, boolean) to authenticated;
