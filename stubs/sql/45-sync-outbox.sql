-- Sync part: the tables and RPC the offline outbox replays to in its test (SyncWorker,
-- com/fenlelix/onecareer/core/local/SyncWorker.kt): resumes (outbox insert/update, with the
-- version check that makes a stale update a conflict) and rpc save_path_scenario.

create table if not exists public.resumes (
  id               uuid primary key default gen_random_uuid(),
  owner_id         uuid not null references auth.users on delete cascade default auth.uid(),
  title            text not null default 'Untitled resume',
  template_code    text,
  theme            jsonb,
  content          jsonb not null default '{}',
  target_job_title text,
  job_description  text,
  ats_score        int,
  is_primary       boolean not null default false,
  version          int not null default 1,
  created_at       timestamptz not null default now(),
  updated_at       timestamptz not null default now()
);
alter table public.resumes enable row level security;
create policy resumes_own on public.resumes for all to authenticated
  using (owner_id = auth.uid()) with check (owner_id = auth.uid());

-- An update that names a version other than the row's is stale (another device saved in
-- between): it fails with 40001 and a 'stale:' message, which SyncWorker resolves as
-- server wins. Every accepted update moves the version on.
create or replace function private.resumes_next_version() returns trigger
language plpgsql as $$
begin
  if new.version is distinct from old.version then
    raise exception 'stale: resume % is at version %', old.id, old.version using errcode = '40001';
  end if;
  new.version := old.version + 1;
  new.updated_at := now();
  return new;
end $$;
create trigger resumes_next_version before update on public.resumes
  for each row execute function private.resumes_next_version();

create table if not exists public.path_scenarios (
  id         uuid primary key default gen_random_uuid(),
  owner_id   uuid not null references auth.users on delete cascade default auth.uid(),
  name       text not null,
  inputs     jsonb not null default '{}',
  result     jsonb,
  created_at timestamptz not null default now()
);
alter table public.path_scenarios enable row level security;
create policy path_scenarios_own on public.path_scenarios for all to authenticated
  using (owner_id = auth.uid()) with check (owner_id = auth.uid());

create or replace function public.save_path_scenario(p_name text, p_inputs jsonb, p_result jsonb default null)
returns jsonb language plpgsql set search_path = public as $$
declare
  v_id uuid;
begin
  if auth.uid() is null then
    raise exception 'not signed in' using errcode = '42501';
  end if;
  insert into public.path_scenarios (name, inputs, result)
  values (p_name, coalesce(p_inputs, '{}'), p_result) returning id into v_id;
  return jsonb_build_object('ok', true, 'id', v_id);
end $$;
