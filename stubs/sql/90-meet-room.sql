-- Meet: the meeting room (`/meet/{id}`, app/meet/MeetViewModel.kt over app/meet/MeetApi.kt).
-- Each participant row gets its own id (the id the room's state, chat and signalling name it by),
-- a role, a raised hand, consents and when it was last seen (online while seen in the last 30 s).
-- meeting_join admits an invited participant and puts anyone else who holds the link in the
-- lobby (waiting); meeting_state is the session, the caller's row and everyone's rows (and marks
-- the caller seen); chat is meeting_messages, written by meeting_chat_send; meeting_set_hand raises
-- or lowers the caller's hand; meeting_leave marks the caller left; meeting_end (host or
-- interviewer) ends the session. Signalling between the room's peers is meeting_rtc_send's rows,
-- read back by meeting_rtc_poll (addressed to the caller or to all, never the caller's own).

alter table public.meeting_participants add column if not exists id uuid not null default gen_random_uuid() unique;
alter table public.meeting_participants add column if not exists role text not null default 'candidate';
alter table public.meeting_participants add column if not exists display_name text;
alter table public.meeting_participants add column if not exists hand_raised boolean not null default false;
alter table public.meeting_participants add column if not exists consent_recording boolean not null default false;
alter table public.meeting_participants add column if not exists consent_transcript boolean not null default false;
alter table public.meeting_participants add column if not exists last_seen timestamptz;
alter table public.meeting_sessions add column if not exists kind text;
alter table public.meeting_sessions add column if not exists started_at timestamptz;
alter table public.meeting_sessions add column if not exists ended_at timestamptz;

create table if not exists public.meeting_messages (
  id             bigserial primary key,
  session_id     uuid not null references public.meeting_sessions on delete cascade,
  participant_id uuid not null references public.meeting_participants (id) on delete cascade,
  body           text not null check (length(trim(body)) > 0),
  created_at     timestamptz not null default now()
);
alter table public.meeting_messages enable row level security;
-- Everyone admitted to the room reads its chat.
create policy meeting_messages_room on public.meeting_messages for select to authenticated
  using (exists (select 1 from public.meeting_participants p
                  where p.session_id = meeting_messages.session_id and p.user_id = auth.uid() and p.status = 'admitted'));

create table if not exists public.meeting_relay (
  id         bigserial primary key,
  session_id uuid not null references public.meeting_sessions on delete cascade,
  from_id    uuid not null,
  to_id      uuid,
  kind       text not null,
  payload    jsonb not null,
  created_at timestamptz not null default now()
);
alter table public.meeting_relay enable row level security;

-- The caller's participant row in p_session, or an error when the caller takes no part in it.
create or replace function private.meeting_me(p_session uuid) returns public.meeting_participants
language plpgsql stable security definer set search_path = public as $$
declare v public.meeting_participants;
begin
  select * into v from public.meeting_participants where session_id = p_session and user_id = auth.uid();
  if not found then raise exception 'You are not part of this interview' using errcode = '42501'; end if;
  return v;
end $$;

alter table public.meeting_sessions add column if not exists recording_policy text not null default 'off';
alter table public.meeting_sessions add column if not exists transcript_policy text not null default 'off';
alter table public.meeting_sessions add column if not exists integrity_mode text not null default 'off';
alter table public.meeting_participants add column if not exists consent_integrity_at timestamptz;
alter table public.meeting_participants add column if not exists integrity_declined_at timestamptz;

create or replace function public.meeting_state(p_session uuid) returns jsonb
language plpgsql security definer set search_path = public as $$
declare v_me public.meeting_participants := private.meeting_me(p_session);
begin
  update public.meeting_participants set last_seen = now() where id = v_me.id and status = 'admitted';
  return (select jsonb_build_object(
    'server_time', now(),
    'session', jsonb_build_object('id', s.id, 'title', s.title, 'org_name', o.name, 'scheduled_at', s.scheduled_at,
                 'duration_min', s.duration_min, 'status', s.status, 'kind', s.kind,
                 'started_at', s.started_at, 'ended_at', s.ended_at, 'recording_policy', s.recording_policy,
                 'transcript_policy', s.transcript_policy, 'integrity_mode', s.integrity_mode),
    'me', (select jsonb_build_object('id', p.id, 'role', p.role, 'status', p.status,
                   'staff', p.role in ('host', 'interviewer'), 'display_name', p.display_name,
                   'consent_recording', p.consent_recording, 'consent_transcript', p.consent_transcript,
                   'consent_integrity_at', p.consent_integrity_at, 'integrity_declined_at', p.integrity_declined_at,
                   'hand_raised', p.hand_raised)
             from public.meeting_participants p where p.id = v_me.id),
    'participants', (select coalesce(jsonb_agg(jsonb_build_object('id', p.id, 'user_id', p.user_id, 'role', p.role,
                   'status', p.status, 'hand_raised', p.hand_raised,
                   'display_name', coalesce(p.display_name, (select nullif(trim(f.full_name), '') from public.profiles f where f.id = p.user_id)),
                   'consent_recording', p.consent_recording, 'consent_transcript', p.consent_transcript,
                   'consent_integrity', p.consent_integrity_at is not null,
                   'online', p.status = 'admitted' and p.last_seen > now() - interval '30 seconds')
                   order by p.role, p.id), '[]'::jsonb)
               from public.meeting_participants p where p.session_id = s.id))
    from public.meeting_sessions s left join public.organisations o on o.id = s.org_id
   where s.id = p_session);
end $$;

create or replace function public.meeting_join(p_session uuid, p_recording_consent boolean default false,
                                               p_transcript_consent boolean default false) returns jsonb
language plpgsql security definer set search_path = public as $$
declare v public.meeting_participants; v_status text;
begin
  select status into v_status from public.meeting_sessions where id = p_session;
  if v_status is null then raise exception 'Interview not found' using errcode = 'P0002'; end if;
  if v_status in ('ended', 'cancelled') then raise exception 'This interview has ended' using errcode = '22023'; end if;
  select * into v from public.meeting_participants where session_id = p_session and user_id = auth.uid();
  if not found then
    insert into public.meeting_participants (session_id, user_id, role, status)
    values (p_session, auth.uid(), 'guest', 'waiting') returning * into v;
  elsif v.status = 'removed' then
    raise exception 'You were removed from this interview' using errcode = '42501';
  elsif v.status <> 'waiting' then
    update public.meeting_participants set status = 'admitted', last_seen = now(),
           consent_recording = coalesce(p_recording_consent, false), consent_transcript = coalesce(p_transcript_consent, false)
     where id = v.id returning * into v;
    update public.meeting_sessions set status = 'live', started_at = coalesce(started_at, now())
     where id = p_session and status = 'scheduled';
  end if;
  return jsonb_build_object('status', v.status, 'participant_id', v.id);
end $$;

create or replace function public.meeting_leave(p_session uuid) returns jsonb
language plpgsql security definer set search_path = public as $$
declare v_me public.meeting_participants := private.meeting_me(p_session);
begin
  update public.meeting_participants set status = 'left', hand_raised = false where id = v_me.id and status in ('admitted', 'waiting');
  return public.meeting_state(p_session);
end $$;

create or replace function public.meeting_end(p_session uuid) returns void
language plpgsql security definer set search_path = public as $$
declare v_me public.meeting_participants := private.meeting_me(p_session);
begin
  if v_me.role not in ('host', 'interviewer') then raise exception 'Only the interviewer can end the interview' using errcode = '42501'; end if;
  update public.meeting_sessions set status = 'ended', ended_at = now() where id = p_session;
  update public.meeting_participants set hand_raised = false where session_id = p_session;
end $$;

create or replace function public.meeting_set_hand(p_session uuid, p_raised boolean) returns void
language plpgsql security definer set search_path = public as $$
declare v_me public.meeting_participants := private.meeting_me(p_session);
begin
  if v_me.status <> 'admitted' then raise exception 'Join the room first' using errcode = '42501'; end if;
  update public.meeting_participants set hand_raised = coalesce(p_raised, false) where id = v_me.id;
end $$;

create or replace function public.meeting_chat_send(p_session uuid, p_body text) returns bigint
language plpgsql security definer set search_path = public as $$
declare v_me public.meeting_participants := private.meeting_me(p_session); v_id bigint;
begin
  if v_me.status <> 'admitted' then raise exception 'Join the room first' using errcode = '42501'; end if;
  if coalesce(trim(p_body), '') = '' then raise exception 'Write a message first' using errcode = '22023'; end if;
  insert into public.meeting_messages (session_id, participant_id, body) values (p_session, v_me.id, trim(p_body))
  returning id into v_id;
  return v_id;
end $$;

create or replace function public.meeting_rtc_send(p_session uuid, p_to uuid, p_kind text, p_payload jsonb) returns bigint
language plpgsql security definer set search_path = public as $$
declare v_me public.meeting_participants := private.meeting_me(p_session); v_id bigint;
begin
  if v_me.status <> 'admitted' then raise exception 'Join the room first' using errcode = '42501'; end if;
  insert into public.meeting_relay (session_id, from_id, to_id, kind, payload) values (p_session, v_me.id, p_to, p_kind, p_payload)
  returning id into v_id;
  return v_id;
end $$;

create or replace function public.meeting_rtc_poll(p_session uuid, p_after bigint) returns jsonb
language plpgsql security definer set search_path = public as $$
declare v_me public.meeting_participants := private.meeting_me(p_session);
begin
  return (select coalesce(jsonb_agg(jsonb_build_object('id', r.id, 'payload', r.payload) order by r.id), '[]'::jsonb)
            from public.meeting_relay r
           where r.session_id = p_session and r.id > coalesce(p_after, 0) and r.from_id <> v_me.id
             and (r.to_id is null or r.to_id = v_me.id));
end $$;

grant execute on function public.meeting_state(uuid), public.meeting_join(uuid, boolean, boolean), public.meeting_leave(uuid),
  public.meeting_end(uuid), public.meeting_set_hand(uuid, boolean), public.meeting_chat_send(uuid, text),
  public.meeting_rtc_send(uuid, uuid, text, jsonb), public.meeting_rtc_poll(uuid, bigint) to authenticated;

-- Notes of the room (meeting_notes): a note tagged at a moment of the interview (MeetViewModel's
-- addNote through proctor.ProctorApi: kind moment_tag, the tag, label and time in data), the typed
-- notes and the transcript. meeting_save_note writes the caller's note, or updates it when p_id is
-- one of the caller's, and answers its id; the room's staff read every note of the session, anyone
-- else their own.
create table if not exists public.meeting_notes (
  id         uuid primary key default gen_random_uuid(),
  session_id uuid not null references public.meeting_sessions on delete cascade,
  author_id  uuid not null references public.meeting_participants (id) on delete cascade,
  kind       text not null,
  body       text not null default '',
  data       jsonb not null default '{}'::jsonb,
  created_at timestamptz not null default now()
);
alter table public.meeting_notes enable row level security;
create policy meeting_notes_read on public.meeting_notes for select to authenticated
  using (exists (select 1 from public.meeting_participants p
                  where p.session_id = meeting_notes.session_id and p.user_id = auth.uid()
                    and (p.id = meeting_notes.author_id or p.role in ('host', 'interviewer'))));

create or replace function public.meeting_save_note(p_session uuid, p_kind text, p_body text, p_data jsonb, p_id uuid default null)
returns text language plpgsql security definer set search_path = public as $$
declare v_me public.meeting_participants := private.meeting_me(p_session); v_id uuid;
begin
  if coalesce(trim(p_kind), '') = '' then raise exception 'A note needs a kind' using errcode = '22023'; end if;
  if p_id is not null then
    update public.meeting_notes set body = coalesce(p_body, ''), data = coalesce(p_data, '{}'::jsonb)
     where id = p_id and author_id = v_me.id and session_id = p_session returning id into v_id;
    if v_id is null then raise exception 'Note not found' using errcode = 'P0002'; end if;
  else
    insert into public.meeting_notes (session_id, author_id, kind, body, data)
    values (p_session, v_me.id, p_kind, coalesce(p_body, ''), coalesce(p_data, '{}'::jsonb)) returning id into v_id;
  end if;
  return v_id::text;
end $$;
grant execute on function public.meeting_save_note(uuid, text, text, jsonb, uuid) to authenticated;

-- The lobby: the room's host or interviewer admits someone waiting (p_admit) or turns them away
-- (removed).
create or replace function public.meeting_admit(p_session uuid, p_participant uuid, p_admit boolean) returns void
language plpgsql security definer set search_path = public as $$
declare v_me public.meeting_participants := private.meeting_me(p_session);
begin
  if v_me.role not in ('host', 'interviewer') then raise exception 'Only the interviewer can let people in' using errcode = '42501'; end if;
  update public.meeting_participants set status = case when p_admit then 'admitted' else 'removed' end,
         last_seen = case when p_admit then now() else last_seen end
   where id = p_participant and session_id = p_session and status = 'waiting';
  if not found then raise exception 'Nobody is waiting under that name' using errcode = 'P0002'; end if;
end $$;
grant execute on function public.meeting_admit(uuid, uuid, boolean) to authenticated;

-- The host or interviewer takes someone out of the room (removed: they can't join again).
create or replace function public.meeting_remove(p_session uuid, p_participant uuid) returns void
language plpgsql security definer set search_path = public as $$
declare v_me public.meeting_participants := private.meeting_me(p_session);
begin
  if v_me.role not in ('host', 'interviewer') then raise exception 'Only the interviewer can remove people' using errcode = '42501'; end if;
  if p_participant = v_me.id then raise exception 'Leave the room instead' using errcode = '22023'; end if;
  update public.meeting_participants set status = 'removed', hand_raised = false
   where id = p_participant and session_id = p_session and status in ('admitted', 'waiting');
  if not found then raise exception 'That person is not in the room' using errcode = 'P0002'; end if;
end $$;
grant execute on function public.meeting_remove(uuid, uuid) to authenticated;
