-- Interview rooms (app/meet/MeetScreens.kt, MeetingRow): meeting sessions and who takes part in
-- them. An organisation's scheduling writes the sessions (here: rows a test seeds); my_meetings
-- lists the caller's sessions from p_days days back, with the organisation and the caller's own
-- participant status (it reads the organisation's name as the definer, for the caller's rows only).
create table if not exists public.meeting_sessions (
  id           uuid primary key default gen_random_uuid(),
  title        text not null default 'Interview',
  org_id       uuid references public.organisations on delete set null,
  role         text,
  scheduled_at timestamptz,
  duration_min int not null default 30,
  status       text not null default 'scheduled' check (status in ('scheduled','live','ended','cancelled')),
  has_recording boolean not null default false,
  created_at   timestamptz not null default now()
);
alter table public.meeting_sessions enable row level security;

create table if not exists public.meeting_participants (
  session_id uuid not null references public.meeting_sessions on delete cascade,
  user_id    uuid not null references auth.users on delete cascade,
  status     text not null default 'invited',
  primary key (session_id, user_id)
);
alter table public.meeting_participants enable row level security;
create policy meeting_participants_own on public.meeting_participants for select to authenticated
  using (user_id = auth.uid());
create policy meeting_sessions_participant on public.meeting_sessions for select to authenticated
  using (exists (select 1 from public.meeting_participants p where p.session_id = id and p.user_id = auth.uid()));

create or replace function public.my_meetings(p_days int) returns jsonb
language sql stable security definer set search_path = public as $$
  select coalesce(jsonb_agg(jsonb_build_object(
           'session_id', s.id, 'title', s.title, 'org_name', o.name, 'scheduled_at', s.scheduled_at,
           'duration_min', s.duration_min, 'status', s.status, 'role', s.role, 'my_status', p.status,
           'has_recording', s.has_recording)
         order by s.scheduled_at desc nulls last), '[]'::jsonb)
    from public.meeting_sessions s
    join public.meeting_participants p on p.session_id = s.id and p.user_id = auth.uid()
    left join public.organisations o on o.id = s.org_id
   where s.scheduled_at is null or s.scheduled_at >= now() - make_interval(days => greatest(coalesce(p_days, 30), 0))
$$;
grant execute on function public.my_meetings(int) to authenticated;
