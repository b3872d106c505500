-- Events & contests (app/events/EventsLoader.kt, RegisterForEvent.kt, CancelRegistration.kt,
-- RegistrationsLoader.kt, app/assess/ui/EventScreens.kt): the published events with their prize
-- tiers, read by everyone; the user's registrations (inserted, cancelled by update, read with the
-- event embedded) and contest rating.

create table if not exists public.events (
  id                     uuid primary key default gen_random_uuid(),
  kind                   text not null default 'event',
  title                  text not null,
  summary                text,
  description            text,
  mode                   text not null default 'online' check (mode in ('online', 'offline', 'hybrid')),
  venue                  text,
  starts_at              timestamptz not null,
  ends_at                timestamptz not null,
  status                 text not null default 'published'
                         check (status in ('draft', 'published', 'live', 'ended', 'cancelled')),
  audience               text,
  capacity               int,
  credits_reward         int not null default 0,
  tags                   text[] not null default '{}',
  awarded_at             timestamptz,
  registration_closes_at timestamptz,
  rules                  jsonb,
  created_at             timestamptz not null default now()
);
alter table public.events enable row level security;
create policy events_read on public.events for select to anon, authenticated using (status <> 'draft');

create table if not exists public.event_prizes (
  id         uuid primary key default gen_random_uuid(),
  event_id   uuid not null references public.events on delete cascade,
  rank_from  int not null default 1,
  rank_to    int not null default 1,
  title      text not null,
  credits    int not null default 0,
  value_text text
);
alter table public.event_prizes enable row level security;
create policy event_prizes_read on public.event_prizes for select to anon, authenticated using (true);

create table if not exists public.event_registrations (
  event_id            uuid not null references public.events on delete cascade,
  user_id             uuid not null references auth.users on delete cascade default auth.uid(),
  status              text not null default 'registered'
                      check (status in ('registered', 'waitlisted', 'cancelled', 'attended')),
  registered_at       timestamptz not null default now(),
  share_with_sponsors boolean not null default false,
  primary key (event_id, user_id)
);
alter table public.event_registrations enable row level security;
create policy event_registrations_own on public.event_registrations for all to authenticated
  using (user_id = auth.uid()) with check (user_id = auth.uid());

-- A new registration needs an open event; once the registered count reaches the capacity it
-- goes on the waitlist.
create or replace function private.event_registration_check() returns trigger
language plpgsql security definer set search_path = public as $$
declare
  e public.events;
begin
  select * into e from public.events where id = new.event_id;
  if e.id is null or e.status not in ('published', 'live')
     or e.registration_closes_at < now() or e.ends_at < now() then
    raise exception 'registration closed' using errcode = 'P0001';
  end if;
  if e.capacity is not null and (select count(*) from public.event_registrations
        where event_id = new.event_id and status = 'registered') >= e.capacity then
    new.status := 'waitlisted';
  end if;
  return new;
end $$;
create trigger event_registrations_check before insert on public.event_registrations
  for each row execute function private.event_registration_check();

create table if not exists public.contest_ratings (
  user_id     uuid primary key references auth.users on delete cascade default auth.uid(),
  rating      int not null default 0,
  peak_rating int,
  contests    int not null default 0
);
alter table public.contest_ratings enable row level security;
create policy contest_ratings_own on public.contest_ratings for select to authenticated
  using (user_id = auth.uid());

-- The Events badge counts the user's registrations (not cancelled) for events that have not ended.
update private.module_counts
   set due_condition = 'status in (''registered'', ''waitlisted'') and exists (select 1 from public.events e '
                    || 'where e.id = event_id and e.ends_at > now())'
 where module = 'events';
