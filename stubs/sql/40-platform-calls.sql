-- Platform part: calls between users (the rows a ringing call notification answers) and
-- rpc call_answer, which the Decline action of the incoming-call notification calls.

create table if not exists public.calls (
  id             uuid primary key default gen_random_uuid(),
  caller_id      uuid not null references auth.users on delete cascade default auth.uid(),
  callee_id      uuid not null references auth.users on delete cascade,
  application_id uuid,
  status         text not null default 'ringing'
                 check (status in ('scheduled', 'ringing', 'accepted', 'declined', 'missed', 'ended', 'cancelled')),
  session_id     uuid,
  note           text,
  scheduled_at   timestamptz,
  answered_at    timestamptz,
  ended_at       timestamptz,
  created_at     timestamptz not null default now()
);
create index if not exists calls_callee_idx on public.calls (callee_id, created_at desc);
alter table public.calls enable row level security;
create policy calls_select_party on public.calls for select to authenticated
  using (caller_id = auth.uid() or callee_id = auth.uid());
create policy calls_insert_caller on public.calls for insert to authenticated with check (caller_id = auth.uid());

-- The callee accepts or declines a ringing call: CallResult {id, status, session_id}.
create or replace function public.call_answer(p_call uuid, p_accept boolean)
returns jsonb language plpgsql security definer set search_path = public as $$
declare
  v_row public.calls;
begin
  if auth.uid() is null then
    raise exception 'not signed in' using errcode = '42501';
  end if;
  update public.calls
     set status = case when p_accept then 'accepted' else 'declined' end,
         session_id = case when p_accept then coalesce(session_id, gen_random_uuid()) else session_id end,
         answered_at = now()
   where id = p_call and callee_id = auth.uid() and status = 'ringing'
  returning * into v_row;
  if not found then
    select * into v_row from public.calls where id = p_call and (callee_id = auth.uid() or caller_id = auth.uid());
    if not found then
      raise exception 'call not found' using errcode = 'P0002';
    end if;
  end if;
  return jsonb_build_object('id', v_row.id, 'status', v_row.status, 'session_id', v_row.session_id);
end $$;
