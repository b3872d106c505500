-- Container part: the calls of the container's repositories (app/account2) that the core tables
-- don't serve: opening a notification, notification preferences, account deletion and
-- enforcement state with appeals.

-- ---------------------------------------------------------------- notification_open
-- Marks the caller's notification read and returns where it points: {ok, link, entity_type, entity_id}.
create or replace function public.notification_open(p_id uuid)
returns jsonb language plpgsql set search_path = public as $$
declare
  v_row public.notifications;
begin
  if auth.uid() is null then
    raise exception 'not signed in' using errcode = '42501';
  end if;
  update public.notifications set read_at = coalesce(read_at, now())
   where id = p_id and user_id = auth.uid()
  returning * into v_row;
  if not found then
    return jsonb_build_object('ok', false);
  end if;
  return jsonb_build_object('ok', true, 'link', v_row.link, 'entity_type', v_row.entity_type,
                            'entity_id', v_row.entity_id);
end $$;

-- ---------------------------------------------------------------- notification_prefs
create table if not exists public.notification_prefs (
  user_id      uuid primary key references auth.users on delete cascade default auth.uid(),
  push_enabled boolean not null default true,
  categories   jsonb not null default '{}',
  digest       text not null default 'off',
  paused_until timestamptz,
  quiet_start  text,
  quiet_end    text,
  timezone     text,
  updated_at   timestamptz not null default now()
);
alter table public.notification_prefs enable row level security;
create policy notification_prefs_select_own on public.notification_prefs for select to authenticated using (user_id = auth.uid());
create policy notification_prefs_insert_own on public.notification_prefs for insert to authenticated with check (user_id = auth.uid());
create policy notification_prefs_update_own on public.notification_prefs for update to authenticated
  using (user_id = auth.uid()) with check (user_id = auth.uid());

-- ---------------------------------------------------------------- account deletion
-- A scheduled deletion purges after the app's 14-day cool-off (PrivacyPage, ScheduleDeletionJob, the deletion gate); AccountDeletion {status, requested_at, purge_after}.
create table if not exists public.account_deletions (
  user_id      uuid primary key references auth.users on delete cascade default auth.uid(),
  status       text not null default 'scheduled' check (status in ('scheduled', 'cancelled', 'done')),
  reason       text,
  requested_at timestamptz not null default now(),
  purge_after  timestamptz not null default now() + interval '14 days'
);
alter table public.account_deletions enable row level security;
create policy account_deletions_select_own on public.account_deletions for select to authenticated using (user_id = auth.uid());

create or replace function public.request_account_deletion(p_confirm text, p_reason text default null)
returns jsonb language plpgsql security definer set search_path = public as $$
begin
  if auth.uid() is null then
    raise exception 'not signed in' using errcode = '42501';
  end if;
  if p_confirm is distinct from 'DELETE' then
    raise exception 'Type DELETE to confirm.' using errcode = 'P0001';
  end if;
  insert into public.account_deletions (user_id, status, reason)
  values (auth.uid(), 'scheduled', p_reason)
  on conflict (user_id) do update
    set status = 'scheduled', reason = excluded.reason, requested_at = now(),
        purge_after = now() + interval '14 days';
  return public.my_account_deletion();
end $$;

create or replace function public.my_account_deletion()
returns jsonb language sql stable set search_path = public as $$
  select coalesce(
    (select jsonb_build_object('status', d.status, 'requested_at', d.requested_at, 'purge_after', d.purge_after)
       from public.account_deletions d where d.user_id = auth.uid()),
    jsonb_build_object('status', 'none'));
$$;

-- ---------------------------------------------------------------- enforcement
-- Actions taken on an account (warn / restrict / suspend / block), with the member's appeal.
create table if not exists public.enforcement_actions (
  id            uuid primary key default gen_random_uuid(),
  user_id       uuid not null references auth.users on delete cascade,
  action        text not null check (action in ('warn', 'restrict', 'suspend', 'block')),
  reason        text,
  message       text,
  org_name      text,
  restricted    jsonb not null default '[]',
  starts_at     timestamptz not null default now(),
  ends_at       timestamptz,
  status        text not null default 'active' check (status in ('active', 'lifted', 'expired')),
  appeal_reason text,
  appeal_status text check (appeal_status in ('pending', 'accepted', 'rejected')),
  created_at    timestamptz not null default now()
);
alter table public.enforcement_actions enable row level security;
create policy enforcement_actions_select_own on public.enforcement_actions for select to authenticated using (user_id = auth.uid());

-- Enforcement {state, until, restricted, notices}: the strongest active action decides the state.
create or replace function public.my_enforcement()
returns jsonb language sql stable set search_path = public as $$
  with active as (
    select * from public.enforcement_actions
     where user_id = auth.uid() and status = 'active' and (ends_at is null or ends_at > now())
  )
  select jsonb_build_object(
    'state', coalesce((select case max(case action when 'block' then 4 when 'suspend' then 3
                                                    when 'restrict' then 2 else 1 end)
                                when 4 then 'blocked' when 3 then 'suspended'
                                when 2 then 'restricted' else 'warned' end
                         from active having count(*) > 0), 'ok'),
    'until', (select max(ends_at) from active where action in ('suspend', 'block')),
    'restricted', coalesce((select jsonb_agg(distinct r) from active, jsonb_array_elements_text(restricted) r), '[]'),
    'notices', coalesce((select jsonb_agg(jsonb_build_object(
        'id', a.id, 'action', a.action, 'reason', a.reason, 'message', a.message, 'org_name', a.org_name,
        'restricted', a.restricted, 'starts_at', a.starts_at, 'ends_at', a.ends_at, 'status', a.status,
        'appeal_status', a.appeal_status, 'can_appeal', a.appeal_status is null) order by a.created_at desc)
      from active a), '[]'));
$$;

create or replace function public.enforcement_appeal(p_id uuid, p_reason text)
returns jsonb language plpgsql security definer set search_path = public as $$
begin
  if auth.uid() is null then
    raise exception 'not signed in' using errcode = '42501';
  end if;
  update public.enforcement_actions set appeal_reason = p_reason, appeal_status = 'pending'
   where id = p_id and user_id = auth.uid() and appeal_status is null;
  if not found then
    raise exception 'This notice can''t be appealed.' using errcode = 'P0001';
  end if;
  return jsonb_build_object('ok', true);
end $$;
