-- Meet, more of the meeting room (app/meet/MeetViewModel.kt over app/meet/MeetApi.kt;
-- meeting_state in 90-meet-room.sql reads the session's recording, transcript and integrity
-- policies): the caller's recording and transcript consent (meeting_set_consent, SetConsentJob.kt), and the live transcript.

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

-- The live transcript (meeting_transcript_add, TranscriptSaveJob.kt through MeetApi.addTranscript):
-- the lines the caller's phone recognised, each {text, at, lang}, kept while the session's
-- transcript policy is consent and the caller agreed; it answers the new lines' ids. The room's
-- staff read every line of the session, anyone else their own.
create table if not exists public.meeting_transcript (
  id             bigserial primary key,
  session_id     uuid not null references public.meeting_sessions on delete cascade,
  participant_id uuid not null references public.meeting_participants (id) on delete cascade,
  body           text not null check (length(trim(body)) > 0),
  lang           text not null default 'en',
  spoken_at      timestamptz not null default now(),
  created_at     timestamptz not null default now()
);
alter table public.meeting_transcript enable row level security;
create policy meeting_transcript_read on public.meeting_transcript for select to authenticated
  using (exists (select 1 from public.meeting_participants p
                  where p.session_id = meeting_transcript.session_id and p.user_id = auth.uid()
                    and (p.id = meeting_transcript.participant_id or p.role in ('host', 'interviewer'))));

create or replace function public.meeting_transcript_add(p_session uuid, p_lines jsonb) returns jsonb
language plpgsql security definer set search_path = public as $$
declare v_me public.meeting_participants := private.meeting_me(p_session); v_policy text; v_ids jsonb;
begin
  if v_me.status <> 'admitted' then raise exception 'Join the room first' using errcode = '42501'; end if;
  select transcript_policy into v_policy from public.meeting_sessions where id = p_session;
  if v_policy <> 'consent' or not v_me.consent_transcript then
    raise exception 'The transcript needs your consent' using errcode = '42501';
  end if;
  with ins as (
    insert into public.meeting_transcript (session_id, participant_id, body, lang, spoken_at)
    select p_session, v_me.id, trim(l->>'text'), coalesce(nullif(l->>'lang', ''), 'en'), coalesce((l->>'at')::timestamptz, now())
      from jsonb_array_elements(coalesce(p_lines, '[]'::jsonb)) l
     where coalesce(trim(l->>'text'), '') <> ''
    returning id)
  select coalesce(jsonb_agg(id order by id), '[]'::jsonb) into v_ids from ins;
  return v_ids;
end $$;
grant execute on function public.meeting_transcript_add(uuid, jsonb) to authenticated;

-- Integrity mode: the interviewer asks for it (the session's integrity_mode 'requested'); the
-- candidate turns it on (the session's mode 'active', the candidate's consent_integrity_at) or
-- declines (integrity_declined_at) with meeting_integrity_decide, and stops it at any time with
-- meeting_integrity_stop (the mode 'off', the consent cleared), as may the room's staff.
create or replace function public.meeting_integrity_decide(p_session uuid, p_accept boolean) returns void
language plpgsql security definer set search_path = public as $$
declare v_me public.meeting_participants := private.meeting_me(p_session);
begin
  if v_me.role <> 'candidate' then raise exception 'Only the candidate decides on integrity mode' using errcode = '42501'; end if;
  if not exists (select 1 from public.meeting_sessions where id = p_session and integrity_mode = 'requested') then
    raise exception 'Integrity mode was not asked for' using errcode = '22023';
  end if;
  if coalesce(p_accept, false) then
    update public.meeting_participants set consent_integrity_at = now(), integrity_declined_at = null where id = v_me.id;
    update public.meeting_sessions set integrity_mode = 'active' where id = p_session;
  else
    update public.meeting_participants set integrity_declined_at = now(), consent_integrity_at = null where id = v_me.id;
  end if;
end $$;

create or replace function public.meeting_integrity_stop(p_session uuid) returns void
language plpgsql security definer set search_path = public as $$
declare v_me public.meeting_participants := private.meeting_me(p_session);
begin
  if v_me.role not in ('candidate', 'host', 'interviewer') then
    raise exception 'Only the candidate or the interviewer can stop integrity mode' using errcode = '42501';
  end if;
  update public.meeting_sessions set integrity_mode = 'off' where id = p_session;
  update public.meeting_participants set consent_integrity_at = null where session_id = p_session;
end $$;
grant execute on function public.meeting_integrity_decide(uuid, boolean), public.meeting_integrity_stop(uuid) to authenticated;
