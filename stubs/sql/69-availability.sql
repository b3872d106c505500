-- An interviewer's hours for an organisation (app/ui/OrgAvailability.kt): my_availability reads
-- the caller's policy (null until saved, so the app shows its defaults) and set_my_availability
-- saves it. Members of the organisation only.

create table if not exists public.org_member_availability (
  org_id     uuid not null references public.organisations on delete cascade,
  user_id    uuid not null references auth.users on delete cascade,
  time_zone  text not null default 'Asia/Kolkata',
  work_days  int[] not null default '{1,2,3,4,5}',
  start_min  int not null default 540,
  end_min    int not null default 1080,
  daily_cap  int not null default 4,
  buffer_min int not null default 15,
  ics_url    text,
  updated_at timestamptz not null default now(),
  primary key (org_id, user_id)
);

alter table public.org_member_availability enable row level security;
create policy org_member_availability_own on public.org_member_availability for all to authenticated
  using (user_id = auth.uid()) with check (user_id = auth.uid() and private.org_role(org_id) is not null);

create or replace function public.my_availability(p_org uuid) returns jsonb
language sql stable security invoker set search_path = public as $$
  select jsonb_build_object('time_zone', a.time_zone, 'work_days', to_jsonb(a.work_days), 'start_min', a.start_min,
           'end_min', a.end_min, 'daily_cap', a.daily_cap, 'buffer_min', a.buffer_min, 'ics_url', a.ics_url)
  from public.org_member_availability a where a.org_id = p_org and a.user_id = auth.uid();
$$;

create or replace function public.set_my_availability(p_org uuid, p jsonb) returns jsonb
language plpgsql security invoker set search_path = public as $$
declare
  s int := (p ->> 'start_min')::int;
  e int := (p ->> 'end_min')::int;
begin
  if private.org_role(p_org) is null then
    raise exception 'Not a member of this organisation' using errcode = '42501';
  end if;
  if s is null or e is null or s < 0 or e > 1440 or e <= s then
    raise exception 'The day must end after it starts' using errcode = '22023';
  end if;
  insert into public.org_member_availability (org_id, user_id, time_zone, work_days, start_min, end_min, daily_cap, buffer_min, ics_url, updated_at)
  values (p_org, auth.uid(), coalesce(p ->> 'time_zone', 'Asia/Kolkata'),
          array(select jsonb_array_elements_text(coalesce(p -> 'work_days', '[]'))::int), s, e,
          coalesce((p ->> 'daily_cap')::int, 4), coalesce((p ->> 'buffer_min')::int, 15), nullif(trim(p ->> 'ics_url'), ''), now())
  on conflict (org_id, user_id) do update set time_zone = excluded.time_zone, work_days = excluded.work_days,
    start_min = excluded.start_min, end_min = excluded.end_min, daily_cap = excluded.daily_cap,
    buffer_min = excluded.buffer_min, ics_url = excluded.ics_url, updated_at = now();
  return public.my_availability(p_org);
end $$;
