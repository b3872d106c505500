-- Layoff Shield (app/shield: ShieldFeature, ShieldViewModel and its loaders and actions): the
-- caller's open case (lost job or at risk, the last day, the checklist keys ticked, when the plan
-- was proposed), and quiet open-to-work (on or off, the domains it stays hidden from).
--   my_shield()                           -> the open case or null
--   shield_start(p_mode, p_last_day)       -> the open case (a new one unless one is open)
--   shield_set_item(p_case, p_key, p_done) -> the case with the item ticked or not
--   shield_propose_plan(p_case)            -> {ok, added}: milestones proposed on the primary Journey
--   shield_close(p_case)                   -> closes the case
--   my_quiet_otw(), set_quiet_otw(p_enabled, p_domains)
--        -> {enabled, blocked_domains, auto_blocked, effective_blocked}; auto_blocked are the
--           e-mail domains of the caller's contacts at the current employer.
-- The outreach list reads contacts by last_contacted_at (app/shield/LoadContactsAction).

alter table public.contacts add column if not exists last_contacted_at timestamptz;

create table if not exists public.shield_cases (
  id               uuid primary key default gen_random_uuid(),
  owner_id         uuid not null references auth.users on delete cascade default auth.uid(),
  mode             text not null default 'lost_job' check (mode in ('lost_job', 'at_risk')),
  last_day         date,
  checklist        jsonb not null default '{}',
  plan_proposed_at timestamptz,
  closed_at        timestamptz,
  created_at       timestamptz not null default now()
);
alter table public.shield_cases enable row level security;
create policy shield_cases_own on public.shield_cases for select to authenticated
  using (owner_id = auth.uid());

create table if not exists public.quiet_otw (
  user_id         uuid primary key references auth.users on delete cascade default auth.uid(),
  enabled         boolean not null default false,
  blocked_domains text[] not null default '{}',
  updated_at      timestamptz not null default now()
);
alter table public.quiet_otw enable row level security;
create policy quiet_otw_own on public.quiet_otw for select to authenticated
  using (user_id = auth.uid());

create or replace function private.shield_json(c public.shield_cases)
returns jsonb language sql stable as $$
  select jsonb_build_object('id', c.id, 'mode', c.mode, 'last_day', c.last_day,
    'checklist', c.checklist, 'plan_proposed_at', c.plan_proposed_at, 'created_at', c.created_at)
$$;

create or replace function private.own_open_case(p_case uuid)
returns public.shield_cases language plpgsql security definer set search_path = public as $$
declare
  c public.shield_cases;
begin
  if auth.uid() is null then raise exception 'not signed in' using errcode = '42501'; end if;
  select * into c from public.shield_cases
   where id = p_case and owner_id = auth.uid() and closed_at is null;
  if not found then raise exception 'Shield case not found' using errcode = 'P0002'; end if;
  return c;
end $$;

create or replace function public.my_shield()
returns jsonb language sql stable security definer set search_path = public as $$
  select private.shield_json(c) from public.shield_cases c
   where c.owner_id = auth.uid() and c.closed_at is null
   order by c.created_at desc limit 1
$$;

create or replace function public.shield_start(p_mode text default 'lost_job', p_last_day date default null)
returns jsonb language plpgsql security definer set search_path = public as $$
declare
  c public.shield_cases;
begin
  if auth.uid() is null then raise exception 'not signed in' using errcode = '42501'; end if;
  if coalesce(p_mode, '') not in ('lost_job', 'at_risk') then
    raise exception 'Choose lost job or at risk' using errcode = '22023';
  end if;
  select * into c from public.shield_cases
   where owner_id = auth.uid() and closed_at is null order by created_at desc limit 1;
  if found then
    update public.shield_cases set mode = p_mode, last_day = coalesce(p_last_day, last_day)
     where id = c.id returning * into c;
  else
    insert into public.shield_cases (owner_id, mode, last_day) values (auth.uid(), p_mode, p_last_day)
    returning * into c;
  end if;
  return private.shield_json(c);
end $$;

create or replace function public.shield_set_item(p_case uuid, p_key text, p_done boolean)
returns jsonb language plpgsql security definer set search_path = public as $$
declare
  c public.shield_cases := private.own_open_case(p_case);
begin
  if coalesce(p_key, '') = '' then raise exception 'Which item?' using errcode = '22023'; end if;
  update public.shield_cases
     set checklist = case when p_done
           then checklist || jsonb_build_object(p_key, jsonb_build_object('done', true, 'at', now()))
           else checklist - p_key end
   where id = c.id returning * into c;
  return private.shield_json(c);
end $$;

-- Three dated milestones on the primary Journey (or the newest one), aimed at its goal; none
-- without a Journey goal.
create or replace function public.shield_propose_plan(p_case uuid)
returns jsonb language plpgsql security definer set search_path = public as $$
declare
  c public.shield_cases := private.own_open_case(p_case);
  j public.journeys;
  v_goal text;
begin
  select * into j from public.journeys
   where owner_id = auth.uid() and archived_at is null and coalesce(goal_title, '') <> ''
   order by is_primary desc, created_at desc limit 1;
  if not found then return jsonb_build_object('ok', false, 'added', 0); end if;
  v_goal := j.goal_title;
  insert into public.journey_suggestions (journey_id, owner_id, kind, title, why, suggested_date, source)
  values
    (j.id, auth.uid(), 'milestone', 'Refresh your resume for ' || v_goal,
     'Layoff Shield: lead with your latest results', current_date + 3, 'shield'),
    (j.id, auth.uid(), 'milestone', 'Reach out to two contacts a week',
     'Layoff Shield: most roles are found through people you know', current_date + 7, 'shield'),
    (j.id, auth.uid(), 'milestone', 'Apply to five ' || v_goal || ' roles',
     'Layoff Shield: keep a steady pace of applications', current_date + 14, 'shield');
  update public.shield_cases set plan_proposed_at = now() where id = c.id;
  return jsonb_build_object('ok', true, 'added', 3);
end $$;

create or replace function public.shield_close(p_case uuid)
returns void language plpgsql security definer set search_path = public as $$
declare
  c public.shield_cases := private.own_open_case(p_case);
begin
  update public.shield_cases set closed_at = now() where id = c.id;
end $$;

create or replace function private.quiet_json(p_user uuid)
returns jsonb language sql stable security definer set search_path = public as $$
  with q as (
    select coalesce((select enabled from public.quiet_otw where user_id = p_user), false) as enabled,
           coalesce((select blocked_domains from public.quiet_otw where user_id = p_user), '{}') as blocked
  ), auto as (
    select coalesce(array_agg(distinct lower(split_part(email, '@', 2))), '{}') as domains
      from public.contacts
     where owner_id = p_user and current_employer and email like '%@%'
  )
  select jsonb_build_object('enabled', q.enabled, 'blocked_domains', to_jsonb(q.blocked),
    'auto_blocked', to_jsonb(auto.domains),
    'effective_blocked', to_jsonb(array(select distinct d from unnest(q.blocked || auto.domains) d order by d)))
    from q, auto
$$;

create or replace function public.my_quiet_otw()
returns jsonb language sql stable security definer set search_path = public as $$
  select private.quiet_json(auth.uid())
$$;

create or replace function public.set_quiet_otw(p_enabled boolean, p_domains text[] default '{}')
returns jsonb language plpgsql security definer set search_path = public as $$
begin
  if auth.uid() is null then raise exception 'not signed in' using errcode = '42501'; end if;
  if exists (select 1 from unnest(coalesce(p_domains, '{}')) d where d !~ '^[a-z0-9.-]+\.[a-z]{2,}$') then
    raise exception 'Enter company domains like acme.com' using errcode = '22023';
  end if;
  insert into public.quiet_otw (user_id, enabled, blocked_domains, updated_at)
  values (auth.uid(), coalesce(p_enabled, false), coalesce(p_domains, '{}'), now())
  on conflict (user_id) do update
    set enabled = excluded.enabled, blocked_domains = excluded.blocked_domains, updated_at = now();
  return private.quiet_json(auth.uid());
end $$;

grant select on public.shield_cases, public.quiet_otw to authenticated;
grant execute on function public.my_shield(), public.shield_start(text, date),
  public.shield_set_item(uuid, text, boolean), public.shield_propose_plan(uuid),
  public.shield_close(uuid), public.my_quiet_otw(), public.set_quiet_otw(boolean, text[]) to authenticated;
