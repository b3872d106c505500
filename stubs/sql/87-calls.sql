-- Meet: calls history (feature.calls.CallsRoute, /meet/calls/{id}). my_calls lists the caller's
-- calls from either side with the other party; call_start calls someone back about an application
-- (busy when they are on another call, scheduled for a later time, else ringing); call_ring rings a
-- scheduled call now; call_end hangs up (a ringing call is cancelled, an answered one ended).
-- call_answer (40-platform-calls.sql) and call_timeout (46-push-calls.sql) answer and time out.

alter table public.calls add column if not exists ring_started_at timestamptz;
alter table public.calls drop constraint if exists calls_status_check;
alter table public.calls add constraint calls_status_check check (status in
  ('scheduled', 'ringing', 'accepted', 'declined', 'missed', 'ended', 'cancelled', 'busy'));

create or replace function private.call_result(v_row public.calls)
returns jsonb language sql immutable as $$
  select jsonb_build_object('id', v_row.id, 'status', v_row.status, 'session_id', v_row.session_id)
$$;

-- One row holding the list: CallsApi.fetchMyCalls reads the call's single row.
create or replace function public.my_calls(p_limit int default 50)
returns setof jsonb language sql stable security definer set search_path = public as $$
  select coalesce(jsonb_agg(x.j order by x.created_at desc), '[]'::jsonb)
  from (
    select c.created_at, jsonb_build_object(
             'id', c.id, 'status', c.status,
             'direction', case when c.caller_id = auth.uid() then 'outgoing' else 'incoming' end,
             'other_id', o.other,
             'other_name', (select nullif(trim(p.full_name), '') from public.profiles p where p.id = o.other),
             'org_name', (select g.name from public.org_members m join public.organisations g on g.id = m.org_id
                           where m.user_id = o.other and m.status = 'active' order by m.created_at limit 1),
             'application_id', c.application_id, 'session_id', c.session_id,
             'scheduled_at', c.scheduled_at, 'ring_started_at', c.ring_started_at,
             'answered_at', c.answered_at, 'ended_at', c.ended_at, 'created_at', c.created_at) as j
    from public.calls c
    cross join lateral (select case when c.caller_id = auth.uid() then c.callee_id else c.caller_id end as other) o
    where auth.uid() in (c.caller_id, c.callee_id)
    order by c.created_at desc
    limit greatest(coalesce(p_limit, 50), 0)
  ) x
$$;

create or replace function public.call_start(p_callee uuid, p_application uuid,
                                             p_scheduled_at timestamptz default null, p_note text default null)
returns jsonb language plpgsql security definer set search_path = public as $$
declare
  v_row public.calls;
  v_status text;
begin
  if auth.uid() is null then
    raise exception 'not signed in' using errcode = '42501';
  end if;
  if p_callee is null or p_callee = auth.uid() or not exists (select 1 from auth.users where id = p_callee) then
    raise exception 'nobody to call' using errcode = '22023';
  end if;
  v_status := case
    when p_scheduled_at is not null and p_scheduled_at > now() then 'scheduled'
    when exists (select 1 from public.calls c where p_callee in (c.caller_id, c.callee_id)
                  and (c.status = 'accepted' and c.ended_at is null
                       or c.status = 'ringing' and c.created_at > now() - interval '60 seconds')) then 'busy'
    else 'ringing' end;
  insert into public.calls (caller_id, callee_id, application_id, status, note, scheduled_at, ring_started_at, ended_at)
  values (auth.uid(), p_callee, p_application, v_status, p_note, p_scheduled_at,
          case when v_status = 'ringing' then now() end, case when v_status = 'busy' then now() end)
  returning * into v_row;
  return private.call_result(v_row);
end $$;

create or replace function public.call_ring(p_call uuid)
returns jsonb language plpgsql security definer set search_path = public as $$
declare
  v_row public.calls;
begin
  if auth.uid() is null then
    raise exception 'not signed in' using errcode = '42501';
  end if;
  update public.calls set status = 'ringing', ring_started_at = now(), created_at = now()
   where id = p_call and caller_id = auth.uid() and status = 'scheduled'
  returning * into v_row;
  if not found then
    select * into v_row from public.calls where id = p_call and auth.uid() in (caller_id, callee_id);
    if not found then
      raise exception 'call not found' using errcode = 'P0002';
    end if;
  end if;
  return private.call_result(v_row);
end $$;

create or replace function public.call_end(p_call uuid)
returns jsonb language plpgsql security definer set search_path = public as $$
declare
  v_row public.calls;
begin
  if auth.uid() is null then
    raise exception 'not signed in' using errcode = '42501';
  end if;
  update public.calls
     set status = case when status = 'accepted' then 'ended' else 'cancelled' end, ended_at = now()
   where id = p_call and auth.uid() in (caller_id, callee_id) and status in ('scheduled', 'ringing', 'accepted')
  returning * into v_row;
  if not found then
    select * into v_row from public.calls where id = p_call and auth.uid() in (caller_id, callee_id);
    if not found then
      raise exception 'call not found' using errcode = 'P0002';
    end if;
  end if;
  return private.call_result(v_row);
end $$;

grant execute on function public.my_calls(int), public.call_start(uuid, uuid, timestamptz, text),
  public.call_ring(uuid), public.call_end(uuid) to authenticated;
