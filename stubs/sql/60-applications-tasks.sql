-- Tasks (app/activities/ActivitiesFeature.kt, app/ui3/ActivitiesScreen.kt,
-- com/fenlelix/onecareer/feature/activities/ActivityRepository.kt): the screen reads the caller's
-- activities table (41-platform-widgets.sql) and create_activity (60-capture-notes-documents.sql);
-- ticking a task off is complete_activity, an edit or a reset is update_activity, both on the
-- caller's own row.

-- complete_activity(p_id, p_outcome, p_evidence, p_ack): an event ends attended, anything else
-- completed; the version moves on. A mandatory activity needs p_ack, else it fails with an "ack:"
-- hint (the app shows a P0001 error's hint) that the calendar turns into its acknowledge dialog.
create or replace function public.complete_activity(p_id uuid, p_outcome text default null,
                                                    p_evidence jsonb default '[]', p_ack boolean default false)
returns jsonb
language plpgsql volatile set search_path = public as $$
declare
  v_row public.activities;
begin
  if auth.uid() is null then
    raise exception 'not signed in' using errcode = '42501';
  end if;
  if exists (select 1 from public.activities where id = p_id and owner_id = auth.uid() and is_mandatory)
     and not coalesce(p_ack, false) then
    raise exception 'This item needs your acknowledgement' using errcode = 'P0001',
      hint = 'ack: confirm that you have done this mandatory item';
  end if;
  update public.activities
     set status = case when kind = 'event' then 'attended' else 'completed' end,
         version = version + 1, updated_at = now()
   where id = p_id and owner_id = auth.uid()
  returning * into v_row;
  if v_row.id is null then
    raise exception 'activity not found' using errcode = 'P0002';
  end if;
  return to_jsonb(v_row);
end $$;
grant execute on function public.complete_activity(uuid, text, jsonb, boolean) to authenticated;

-- update_activity(p_id, p): sets the fields p carries (title, description, due_date, reminder_at,
-- pinned, status). A version in p that is not the row's refuses the edit (changed elsewhere).
create or replace function public.update_activity(p_id uuid, p jsonb) returns jsonb
language plpgsql volatile set search_path = public as $$
declare
  v_row public.activities;
begin
  if auth.uid() is null then
    raise exception 'not signed in' using errcode = '42501';
  end if;
  select * into v_row from public.activities where id = p_id and owner_id = auth.uid();
  if v_row.id is null then
    raise exception 'activity not found' using errcode = 'P0002';
  end if;
  if p ? 'version' and (p->>'version')::int <> v_row.version then
    raise exception 'this task changed on another device' using errcode = '40001';
  end if;
  update public.activities
     set title       = case when p ? 'title' then coalesce(p->>'title', '') else title end,
         description = case when p ? 'description' then p->>'description' else description end,
         due_date    = case when p ? 'due_date' then (p->>'due_date')::date else due_date end,
         reminder_at = case when p ? 'reminder_at' then (p->>'reminder_at')::timestamptz else reminder_at end,
         pinned      = case when p ? 'pinned' then coalesce((p->>'pinned')::boolean, false) else pinned end,
         status      = case when p ? 'status' then coalesce(p->>'status', status) else status end,
         version = version + 1, updated_at = now()
   where id = p_id
  returning * into v_row;
  return to_jsonb(v_row);
end $$;
grant execute on function public.update_activity(uuid, jsonb) to authenticated;
