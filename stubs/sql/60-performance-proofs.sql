-- Proof-of-work badges (app/navigation: ProofFeature's screen): the task catalogue (pow_catalog,
-- each task with whether the caller earned its badge), starting a task (pow_start: its brief,
-- examples and the hidden tests' inputs, not their expected outputs) and submitting one output per
-- hidden test (pow_submit: the outputs equal to the expected ones pass; all passing within the
-- deadline earns the badge). A failed task can be started again after an hour.

create table if not exists public.pow_tasks (
  id              text primary key default gen_random_uuid()::text,
  title           text not null,
  skill           text not null,
  level           int not null default 1,
  est_minutes     int not null default 15,
  brief           text not null default '',
  fn              text not null default 'solve',
  signature       text not null default '',
  examples        jsonb not null default '[]',
  hidden_inputs   jsonb not null default '[]',
  hidden_expected jsonb not null default '[]'
);
alter table public.pow_tasks enable row level security;

create table if not exists public.pow_attempts (
  id           uuid primary key default gen_random_uuid(),
  task_id      text not null references public.pow_tasks on delete cascade,
  user_id      uuid not null references auth.users on delete cascade,
  started_at   timestamptz not null default now(),
  deadline_at  timestamptz not null,
  submitted_at timestamptz,
  outputs      jsonb,
  passed       int,
  total        int,
  badge        boolean not null default false
);
alter table public.pow_attempts enable row level security;
create policy pow_attempts_own on public.pow_attempts for select to authenticated using (user_id = auth.uid());
grant select on public.pow_attempts to authenticated;

create or replace function public.pow_catalog() returns jsonb
language sql stable security definer set search_path = public as $$
  select coalesce(jsonb_agg(jsonb_build_object('id', t.id, 'title', t.title, 'skill', t.skill, 'level', t.level,
      'est_minutes', t.est_minutes,
      'earned', exists (select 1 from public.pow_attempts a where a.task_id = t.id and a.user_id = auth.uid() and a.badge))
    order by t.skill, t.level, t.title), '[]')
  from public.pow_tasks t
$$;

create or replace function public.pow_start(p_task text) returns jsonb
language plpgsql security definer set search_path = public as $$
declare t public.pow_tasks; v_id uuid; v_due timestamptz;
begin
  select * into t from public.pow_tasks where id = p_task;
  if not found then raise exception 'not_found'; end if;
  if exists (select 1 from public.pow_attempts where task_id = t.id and user_id = auth.uid() and not badge
             and submitted_at > now() - interval '1 hour') then
    raise exception 'retry_later'; end if;
  insert into public.pow_attempts (task_id, user_id, deadline_at)
  values (t.id, auth.uid(), now() + make_interval(mins => t.est_minutes)) returning id, deadline_at into v_id, v_due;
  return jsonb_build_object('attempt_id', v_id, 'deadline_at', v_due, 'title', t.title, 'brief', t.brief, 'fn', t.fn,
    'signature', t.signature, 'level', t.level, 'skill', t.skill, 'examples', t.examples, 'hidden_inputs', t.hidden_inputs);
end $$;

create or replace function public.pow_submit(p_attempt uuid, p_outputs jsonb) returns jsonb
language plpgsql security definer set search_path = public as $$
declare a public.pow_attempts; t public.pow_tasks; v_passed int; v_total int; v_badge boolean;
begin
  select * into a from public.pow_attempts where id = p_attempt and user_id = auth.uid() and submitted_at is null;
  if not found then raise exception 'not_found'; end if;
  select * into t from public.pow_tasks where id = a.task_id;
  v_total := jsonb_array_length(t.hidden_expected);
  select count(*) into v_passed from jsonb_array_elements(t.hidden_expected) with ordinality e(v, i)
   where p_outputs -> (i::int - 1) = e.v;
  v_badge := v_passed = v_total and v_total > 0 and now() <= a.deadline_at;
  update public.pow_attempts set submitted_at = now(), outputs = p_outputs, passed = v_passed, total = v_total, badge = v_badge
   where id = a.id;
  return jsonb_build_object('passed', v_passed, 'total', v_total, 'badge', v_badge);
end $$;
