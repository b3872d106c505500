-- Schedule round (app/ui/OrgSchedule.kt): the interviewers' and the candidate's busy times for the
-- next days (slot_busy, read as app/ui/JobRepository.kt's getSlotAvailability reads it), and the
-- times offered to the candidate (slot_offer, the payload JobRepository.offerSlots builds): a
-- proposed round with its offered times, each held for the interviewers until hold_until.
-- Recruiters of the posting's organisation only (private.require_app_recruiter).

create table if not exists public.hiring_round_slots (
  id         uuid primary key default gen_random_uuid(),
  round_id   uuid not null references public.hiring_rounds on delete cascade,
  starts_at  timestamptz not null,
  ends_at    timestamptz not null,
  hold_until timestamptz
);
alter table public.hiring_round_slots enable row level security;
create policy hiring_round_slots_read on public.hiring_round_slots for select to authenticated
  using (exists (select 1 from public.hiring_rounds r where r.id = round_id));

-- {users: {id: {name, busy: [{start, end}], holds: [{start, end}]}}, candidate: {busy, tz}}; with
-- no users asked for, the caller is the interviewer.
create or replace function public.slot_busy(p_app uuid, p_users uuid[] default '{}', p_days int default 7) returns jsonb
language plpgsql stable security definer set search_path = public as $$
declare a public.hiring_applications := private.require_app_recruiter(p_app);
        v_users uuid[] := case when coalesce(cardinality(p_users), 0) = 0 then array[auth.uid()] else p_users end;
        v_until timestamptz := now() + make_interval(days => greatest(coalesce(p_days, 7), 1));
begin
  return jsonb_build_object(
    'users', (select coalesce(jsonb_object_agg(u.id, jsonb_build_object(
        'name', coalesce(nullif(trim(p.full_name), ''), 'Interviewer'),
        'busy', (select coalesce(jsonb_agg(jsonb_build_object('start', r.scheduled_at,
                   'end', r.scheduled_at + make_interval(mins => coalesce(r.duration_min, 60))) order by r.scheduled_at), '[]'::jsonb)
                 from public.hiring_rounds r where u.id = any(r.interviewers) and r.status = 'scheduled'
                   and r.scheduled_at < v_until and r.scheduled_at + make_interval(mins => coalesce(r.duration_min, 60)) > now()),
        'holds', (select coalesce(jsonb_agg(jsonb_build_object('start', s.starts_at, 'end', s.ends_at) order by s.starts_at), '[]'::jsonb)
                  from public.hiring_round_slots s join public.hiring_rounds r on r.id = s.round_id
                  where u.id = any(r.interviewers) and r.status = 'proposed' and s.hold_until > now()
                    and s.starts_at < v_until and s.ends_at > now()))), '{}'::jsonb)
      from unnest(v_users) u(id) left join public.profiles p on p.id = u.id),
    'candidate', (select jsonb_build_object('tz', p.timezone,
        'busy', (select coalesce(jsonb_agg(jsonb_build_object('start', r.scheduled_at,
                   'end', r.scheduled_at + make_interval(mins => coalesce(r.duration_min, 60))) order by r.scheduled_at), '[]'::jsonb)
                 from public.hiring_rounds r join public.hiring_applications o on o.id = r.application_id
                 where o.candidate_id = a.candidate_id and r.status = 'scheduled'
                   and r.scheduled_at < v_until and r.scheduled_at + make_interval(mins => coalesce(r.duration_min, 60)) > now()))
      from (select 1) x left join public.profiles p on p.id = a.candidate_id));
end $$;

-- p: {title, round_type, mode, duration_min, hold_hours, note?, interviewers: [uuid], slots:
-- [{start, end}]}; a proposed round with its times, the interviewers defaulting to the caller.
create or replace function public.slot_offer(p_app uuid, p jsonb) returns jsonb
language plpgsql security definer set search_path = public as $$
declare a public.hiring_applications := private.require_app_recruiter(p_app);
        v_round uuid;
        v_users uuid[] := array(select x::uuid from jsonb_array_elements_text(coalesce(p->'interviewers', '[]')) x);
begin
  if jsonb_array_length(coalesce(p->'slots', '[]')) = 0 then
    raise exception 'Pick at least one time' using errcode = '22023';
  end if;
  insert into public.hiring_rounds (application_id, title, round_type, mode, duration_min, status, interviewers)
  values (a.id, coalesce(nullif(trim(p->>'title'), ''), 'Interview'), p->>'round_type', p->>'mode',
          coalesce((p->>'duration_min')::int, 60), 'proposed',
          case when cardinality(v_users) = 0 then array[auth.uid()] else v_users end)
  returning id into v_round;
  insert into public.hiring_round_slots (round_id, starts_at, ends_at, hold_until)
  select v_round, (s->>'start')::timestamptz, (s->>'end')::timestamptz,
         now() + make_interval(hours => coalesce((p->>'hold_hours')::int, 48))
  from jsonb_array_elements(p->'slots') s;
  if coalesce(trim(p->>'note'), '') <> '' then
    insert into public.hiring_application_events (application_id, kind, body) values (a.id, 'message', p->>'note');
  end if;
  return jsonb_build_object('round_id', v_round, 'message', 'Times sent');
end $$;
