-- Push part: rpc call_timeout, which the incoming-call screen (app/calls/IncomingCallPoller.kt) calls
-- when a call rang out unanswered: CallResult {id, status, session_id}.
create or replace function public.call_timeout(p_call uuid)
returns jsonb language plpgsql security definer set search_path = public as $$
declare
  v_row public.calls;
begin
  if auth.uid() is null then
    raise exception 'not signed in' using errcode = '42501';
  end if;
  update public.calls
     set status = 'missed', ended_at = now()
   where id = p_call and (callee_id = auth.uid() or caller_id = auth.uid()) and status = 'ringing'
  returning * into v_row;
  if not found then
    select * into v_row from public.calls where id = p_call and (callee_id = auth.uid() or caller_id = auth.uid());
    if not found then
      raise exception 'call not found' using errcode = 'P0002';
    end if;
  end if;
  return jsonb_build_object('id', v_row.id, 'status', v_row.status, 'session_id', v_row.session_id);
end $$;
