-- P03-meet, the meeting room's second joins (app/meet/MeetViewModel.kt over app/meet/MeetApi.kt):
-- the session's recording, transcript and integrity policies in meeting_state, and the caller's
-- recording and transcript consent (meeting_set_consent, SetConsentJob.kt).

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

-- The caller agrees to (p_value) or withdraws from the recording or the transcript of the room.
create or replace function public.meeting_set_consent(p_session uuid, p_kind text, p_value boolean) returns void
language plpgsql security definer set search_path = public as $$
declare v_me public.meeting_participants := private.meeting_me(p_session);
begin
  if p_kind not in ('recording', 'transcript') then raise exception 'Unknown consent %', p_kind using errcode = '22023'; end if;
  update public.meeting_participants
     set consent_recording = case when p_kind = 'recording' then coalesce(p_value, false) else consent_recording end,
         consent_transcript = case when p_kind = 'transcript' then coalesce(p_value, false) else consent_transcript end
   where id = v_me.id;
end $$;
grant execute on function public.meeting_set_consent(uuid, text, boolean) to authenticated;
