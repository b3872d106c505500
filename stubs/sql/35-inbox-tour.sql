-- Guided tour progress (app/tour/TourController.kt, app/tour/LoadTourState.kt): one row per user
-- and chapter key; tour_update records a step, a finish or a skip, tour_state reads them back.

create table if not exists public.tour_progress (
  user_id    uuid not null references auth.users on delete cascade default auth.uid(),
  key        text not null,
  step       int not null default 0,
  done_at    timestamptz,
  skipped_at timestamptz,
  updated_at timestamptz not null default now(),
  primary key (user_id, key)
);
alter table public.tour_progress enable row level security;
create policy tour_progress_own on public.tour_progress for all to authenticated
  using (user_id = auth.uid()) with check (user_id = auth.uid());

-- p_action: 'step' sets the step reached, 'done' finishes the chapter, anything else skips it.
create or replace function public.tour_update(p_key text, p_action text, p_step int default null)
returns void language plpgsql set search_path = public as $$
begin
  if auth.uid() is null then
    raise exception 'not signed in' using errcode = '42501';
  end if;
  insert into public.tour_progress as t (user_id, key, step, done_at, skipped_at)
  values (auth.uid(), p_key, coalesce(p_step, 0),
          case when p_action = 'done' then now() end,
          case when p_action not in ('step', 'done') then now() end)
  on conflict (user_id, key) do update set
    step = case when p_action = 'step' then coalesce(p_step, 0) else t.step end,
    done_at = case when p_action = 'done' then coalesce(t.done_at, now()) else t.done_at end,
    skipped_at = case when p_action not in ('step', 'done') then coalesce(t.skipped_at, now()) else t.skipped_at end,
    updated_at = now();
end $$;

-- {key: {step, done_at?, skipped_at?}} for the caller; keys without a finish or skip omit them.
create or replace function public.tour_state()
returns jsonb language sql stable set search_path = public as $$
  select coalesce(jsonb_object_agg(key, jsonb_strip_nulls(jsonb_build_object(
           'step', step, 'done_at', done_at, 'skipped_at', skipped_at))), '{}'::jsonb)
    from public.tour_progress where user_id = auth.uid()
$$;

-- Clears all of the caller's tour progress (app/tour/TourReset.kt).
create or replace function public.tour_reset_all()
returns void language sql set search_path = public as $$
  delete from public.tour_progress where user_id = auth.uid()
$$;

-- Anchors the tour could not find on screen (app/tour/TourMissReport.kt), for the team to fix.
create table if not exists public.tour_misses (
  id         uuid primary key default gen_random_uuid(),
  user_id    uuid not null references auth.users on delete cascade default auth.uid(),
  key        text not null,
  step       int,
  platform   text,
  path       text,
  created_at timestamptz not null default now()
);
alter table public.tour_misses enable row level security;
create policy tour_misses_insert_own on public.tour_misses for insert to authenticated with check (user_id = auth.uid());

create or replace function public.tour_miss(p_key text, p_step int, p_platform text, p_path text)
returns void language sql set search_path = public as $$
  insert into public.tour_misses (user_id, key, step, platform, path)
  values (auth.uid(), p_key, p_step, p_platform, left(p_path, 200))
$$;
