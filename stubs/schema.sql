-- Stand-in for the Supabase server: the database behind stubs/ (auth, PostgREST, RPC, storage).
-- Not the real project's schema; written from the calls listed in shared/backend.md.
--
-- Load order (stubs/setup-db.sh, as the postgres superuser, into a fresh database `onecareer`):
--   1. this file (roles, auth/storage/private schemas, the shared core tables and RPCs);
--   2. stubs/sql/*.sql in file-name order. Each feature has its own numbered file
--      (e.g. sql/60-offers-desk.sql) with its tables, RLS policies and RPCs.
--
-- Conventions for every file:
--   * public = what /rest/v1 exposes (tables, views, functions callable at /rest/v1/rpc/<name>).
--     Helpers that must not be reachable over HTTP go in schema `private`.
--   * a user-owned table enables row level security with policies on auth.uid();
--     tables without RLS are readable and writable by any caller, as on Supabase.
--   * the server connects as `authenticator` and does SET LOCAL ROLE anon|authenticated per request,
--     with request.jwt.claim.sub / request.jwt.claims set for the transaction (see auth.uid()).
--   * module badge counts: insert a row into private.module_counts (see my_module_counts below).
--   * SQL functions take their values as parameters; dynamic SQL uses format() with %I / %L only.

create schema if not exists extensions;
create extension if not exists pgcrypto with schema extensions;
create schema if not exists auth;
create schema if not exists storage;
create schema if not exists private;

-- ---------------------------------------------------------------- roles (cluster-wide, idempotent)
do $$
begin
  if not exists (select 1 from pg_roles where rolname = 'anon') then create role anon nologin noinherit; end if;
  if not exists (select 1 from pg_roles where rolname = 'authenticated') then create role authenticated nologin noinherit; end if;
  if not exists (select 1 from pg_roles where rolname = 'service_role') then create role service_role nologin noinherit bypassrls; end if;
  if not exists (select 1 from pg_roles where rolname = 'supabase_auth_admin') then create role supabase_auth_admin nologin noinherit; end if;
  if not exists (select 1 from pg_roles where rolname = 'authenticator') then create role authenticator login noinherit; end if;
end $$;
grant anon, authenticated, service_role, supabase_auth_admin to authenticator;

grant usage on schema extensions, public, storage to anon, authenticated, service_role, supabase_auth_admin;
grant usage on schema auth to anon, authenticated, service_role, supabase_auth_admin;
grant usage on schema private to authenticated, service_role;
alter default privileges in schema public grant all on tables to anon, authenticated, service_role;
alter default privileges in schema public grant all on sequences to anon, authenticated, service_role;
alter default privileges in schema public grant execute on functions to anon, authenticated, service_role;
alter role authenticator set search_path = public, extensions;
alter role authenticator set timezone = 'UTC';

-- ---------------------------------------------------------------- auth (GoTrue's tables, trimmed)
create table auth.users (
  id                   uuid primary key default gen_random_uuid(),
  aud                  text not null default 'authenticated',
  role                 text not null default 'authenticated',
  email                text not null unique check (email = lower(email)),
  encrypted_password   text,
  email_confirmed_at   timestamptz,
  confirmation_sent_at timestamptz,
  recovery_sent_at     timestamptz,
  last_sign_in_at      timestamptz,
  raw_app_meta_data    jsonb not null default '{"provider":"email","providers":["email"]}',
  raw_user_meta_data   jsonb not null default '{}',
  created_at           timestamptz not null default now(),
  updated_at           timestamptz not null default now()
);

create table auth.sessions (
  id         uuid primary key default gen_random_uuid(),
  user_id    uuid not null references auth.users on delete cascade,
  created_at timestamptz not null default now(),
  updated_at timestamptz not null default now()
);

create table auth.refresh_tokens (
  id         bigserial primary key,
  token      text not null unique,
  user_id    uuid not null references auth.users on delete cascade,
  session_id uuid not null references auth.sessions on delete cascade,
  parent     text,
  revoked    boolean not null default false,
  created_at timestamptz not null default now()
);

-- One-time codes: the 6-digit OTP (stored hashed) and the token_hash of the e-mailed link.
create table auth.one_time_tokens (
  id         uuid primary key default gen_random_uuid(),
  user_id    uuid not null references auth.users on delete cascade,
  token_type text not null check (token_type in ('confirmation', 'magiclink', 'recovery')),
  otp_hash   text not null,
  token_hash text not null unique,
  created_at timestamptz not null default now()
);

-- PKCE flow state: the auth code carried by an e-mailed link, exchanged at /token?grant_type=pkce.
create table auth.flow_state (
  id                    uuid primary key default gen_random_uuid(),
  user_id               uuid not null references auth.users on delete cascade,
  auth_code             text not null unique,
  code_challenge        text not null,
  code_challenge_method text not null,
  authentication_method text not null,
  created_at            timestamptz not null default now()
);

-- Stand-in only: the mails the server "sent" (read by tests at GET /stub/outbox?email=).
create table auth.stub_outbox (
  id         bigserial primary key,
  recipient  text not null,
  subject    text not null,
  type       text not null,
  otp        text,
  link       text,
  created_at timestamptz not null default now()
);
create index on auth.stub_outbox (recipient, id);

grant select, insert, update, delete on all tables in schema auth to supabase_auth_admin;
grant usage on all sequences in schema auth to supabase_auth_admin;

-- The caller, as PostgREST sets it per request (set_config(..., true) inside the transaction).
create function auth.uid() returns uuid language sql stable as $$
  select nullif(coalesce(current_setting('request.jwt.claim.sub', true),
                         current_setting('request.jwt.claims', true)::jsonb ->> 'sub'), '')::uuid
$$;
create function auth.role() returns text language sql stable as $$
  select nullif(coalesce(current_setting('request.jwt.claim.role', true),
                         current_setting('request.jwt.claims', true)::jsonb ->> 'role'), '')
$$;
create function auth.email() returns text language sql stable as $$
  select nullif(coalesce(current_setting('request.jwt.claim.email', true),
                         current_setting('request.jwt.claims', true)::jsonb ->> 'email'), '')
$$;
create function auth.jwt() returns jsonb language sql stable as $$
  select coalesce(nullif(current_setting('request.jwt.claims', true), '')::jsonb, '{}'::jsonb)
$$;
grant execute on all functions in schema auth to anon, authenticated, service_role, supabase_auth_admin;

-- ---------------------------------------------------------------- private helpers
create function private.touch_updated_at() returns trigger language plpgsql as $$
begin
  new.updated_at := now();
  return new;
end $$;

-- ---------------------------------------------------------------- profiles
create table public.profiles (
  id                   uuid primary key references auth.users on delete cascade,
  email                text,
  full_name            text,
  account_kind         text not null default 'personal',   -- sign-up kind: personal | org
  account_type         text,                               -- set in onboarding
  life_stage           text,                               -- onboarding: student, first_job, ...
  age_group            text,
  country_code         text,
  locale               text,
  ui_mode              text,
  currency             text,
  date_format          text,
  timezone             text,
  avatar_path          text,
  headline             text,
  bio                  text,
  city                 text,
  username             text unique,
  phone                text,
  links                jsonb not null default '[]',
  languages            jsonb not null default '[]',
  show_photo_portfolio boolean not null default false,
  portfolio_public     boolean not null default false,
  onboarded_at         timestamptz,
  created_at           timestamptz not null default now(),
  updated_at           timestamptz not null default now()
);
alter table public.profiles enable row level security;
create policy profiles_select_own on public.profiles for select to authenticated using (id = auth.uid());
create policy profiles_update_own on public.profiles for update to authenticated
  using (id = auth.uid()) with check (id = auth.uid());
create trigger profiles_touch before update on public.profiles
  for each row execute function private.touch_updated_at();

-- A new auth user gets its profile row (as Supabase projects do with an auth.users trigger).
create function private.handle_new_user() returns trigger
language plpgsql security definer set search_path = public as $$
begin
  insert into public.profiles (id, email, full_name, account_kind)
  values (new.id, new.email, nullif(new.raw_user_meta_data ->> 'full_name', ''),
          coalesce(nullif(new.raw_user_meta_data ->> 'kind', ''),
                   nullif(new.raw_user_meta_data ->> 'email_kind', ''), 'personal'))
  on conflict (id) do nothing;
  return new;
end $$;
create trigger on_auth_user_created after insert on auth.users
  for each row execute function private.handle_new_user();

-- ---------------------------------------------------------------- notifications
create table public.notifications (
  id          uuid primary key default gen_random_uuid(),
  user_id     uuid not null references auth.users on delete cascade default auth.uid(),
  kind        text not null default 'info',
  title       text not null,
  body        text,
  link        text,
  entity_type text,
  entity_id   text,
  read_at     timestamptz,
  created_at  timestamptz not null default now()
);
create index on public.notifications (user_id, created_at desc);
alter table public.notifications enable row level security;
create policy notifications_select_own on public.notifications for select to authenticated using (user_id = auth.uid());
create policy notifications_insert_own on public.notifications for insert to authenticated with check (user_id = auth.uid());
create policy notifications_update_own on public.notifications for update to authenticated
  using (user_id = auth.uid()) with check (user_id = auth.uid());
create policy notifications_delete_own on public.notifications for delete to authenticated using (user_id = auth.uid());

-- ---------------------------------------------------------------- signup_email_policy
-- Domains the sign-up policy knows: free-mail providers, and organisation domains (added by the
-- 60-org-home.sql when an org verifies its domain).
create table private.email_domains (
  domain   text primary key check (domain = lower(domain)),
  kind     text not null check (kind in ('free', 'org')),
  org_name text
);
insert into private.email_domains (domain, kind) values
  ('gmail.com', 'free'), ('googlemail.com', 'free'), ('yahoo.com', 'free'), ('yahoo.co.in', 'free'),
  ('outlook.com', 'free'), ('hotmail.com', 'free'), ('live.com', 'free'), ('icloud.com', 'free'),
  ('me.com', 'free'), ('aol.com', 'free'), ('proton.me', 'free'), ('protonmail.com', 'free'),
  ('rediffmail.com', 'free'), ('zoho.com', 'free'), ('gmx.com', 'free'), ('mail.com', 'free'),
  ('yandex.com', 'free'), ('example.com', 'free');

-- EmailPolicy {ok, code, message, org_name}; callable before sign-in (anon).
create function public.signup_email_policy(p_email text, p_kind text default 'personal')
returns jsonb language plpgsql stable security definer set search_path = public as $$
declare
  v_email  text := lower(btrim(coalesce(p_email, '')));
  v_domain text := split_part(v_email, '@', 2);
  v_row    private.email_domains;
begin
  if v_email !~ '^[^@\s]+@[^@\s]+\.[^@\s]+$' then
    return jsonb_build_object('ok', false, 'code', 'invalid_email', 'message', 'Enter a valid email address.');
  end if;
  if coalesce(p_kind, 'personal') not in ('personal', 'org') then
    return jsonb_build_object('ok', false, 'code', 'invalid_kind', 'message', 'Choose personal or organisation.');
  end if;
  select * into v_row from private.email_domains where domain = v_domain;
  if p_kind = 'org' and (v_row.kind = 'free') then
    return jsonb_build_object('ok', false, 'code', 'org_needs_work_email',
      'message', 'Organisations sign up with a work email on their own domain.');
  end if;
  if coalesce(p_kind, 'personal') = 'personal' and v_row.kind = 'org' then
    return jsonb_build_object('ok', false, 'code', 'personal_on_org_domain',
      'message', 'This email belongs to an organisation. Use a personal email, or sign up as an organisation.',
      'org_name', v_row.org_name);
  end if;
  return jsonb_build_object('ok', true);
end $$;

-- ---------------------------------------------------------------- my_module_counts
-- One row per app module whose badge counts rows of one user-owned table:
--   n = the caller's rows, due = those matching due_condition (a fixed SQL condition written here,
--   never taken from a request). A module whose table does not exist yet counts zero.
create table private.module_counts (
  module        text primary key,
  table_name    text not null,
  owner_column  text not null,
  due_condition text not null default 'false'
);
grant select on private.module_counts to authenticated;
insert into private.module_counts (module, table_name, owner_column, due_condition) values
  ('notifications', 'notifications',       'user_id',  'read_at is null'),
  ('applications',  'job_applications',    'owner_id', 'false'),
  ('resumes',       'resumes',             'owner_id', 'false'),
  ('cover_letters', 'cover_letters',       'owner_id', 'false'),
  ('offers',        'job_offers',          'owner_id', 'false'),
  ('activities',    'activities',          'owner_id', 'false'),
  ('contacts',      'contacts',            'owner_id', 'false'),
  ('projects',      'projects',            'owner_id', 'false'),
  ('certificates',  'certificates',        'user_id',  'false'),
  ('vault',         'documents',           'owner_id', 'false'),
  ('payslips',      'payslips',            'owner_id', 'false'),
  ('gov_ids',       'gov_ids',             'owner_id', 'false'),
  ('trash',         'trash_items',         'owner_id', 'false'),
  ('reviews',       'term_reviews',        'owner_id', 'false'),
  ('events',        'event_registrations', 'user_id',  'false'),
  ('skills',        'user_skills',         'user_id',  'false');

-- {"<module>": {"n": int, "due": int}, ...} for the caller (RLS applies: security invoker).
create function public.my_module_counts() returns jsonb
language plpgsql stable set search_path = public as $$
declare
  r      private.module_counts;
  v_uid  uuid := auth.uid();
  v_n    bigint;
  v_due  bigint;
  v_out  jsonb := '{}';
begin
  if v_uid is null then
    raise exception 'not signed in' using errcode = '42501';
  end if;
  for r in select * from private.module_counts order by module loop
    v_n := 0; v_due := 0;
    if to_regclass(format('public.%I', r.table_name)) is not null then
      execute format('select count(*), count(*) filter (where %s) from public.%I where %I = $1',
                     r.due_condition, r.table_name, r.owner_column)
        into v_n, v_due using v_uid;
    end if;
    v_out := v_out || jsonb_build_object(r.module, jsonb_build_object('n', v_n, 'due', v_due));
  end loop;
  return v_out;
end $$;

-- ---------------------------------------------------------------- storage
create table storage.buckets (
  id              text primary key,
  public          boolean not null default false,
  file_size_limit bigint,
  created_at      timestamptz not null default now()
);
insert into storage.buckets (id, public, file_size_limit) values
  ('vault', false, 26214400),
  ('avatars', true, 5242880),
  ('signatures', false, 1048576),
  ('assessment-files', false, 10485760);

create table storage.objects (
  id         uuid primary key default gen_random_uuid(),
  bucket_id  text not null references storage.buckets,
  name       text not null,
  owner      uuid references auth.users on delete set null default auth.uid(),
  mime_type  text,
  size       bigint not null default 0,
  created_at timestamptz not null default now(),
  updated_at timestamptz not null default now(),
  unique (bucket_id, name)
);

-- 'a/b/c.png' -> {a,b}
create function storage.foldername(p_name text) returns text[] language sql immutable as $$
  select (string_to_array(p_name, '/'))[1:greatest(array_length(string_to_array(p_name, '/'), 1) - 1, 0)]
$$;

grant select on storage.buckets to anon, authenticated, service_role;
grant select, insert, update, delete on storage.objects to authenticated, service_role;
grant select on storage.objects to anon;
grant execute on function storage.foldername(text) to anon, authenticated, service_role;
alter table storage.objects enable row level security;
-- A user's files live under '<uid>/...'; proctoring snapshots in assessment-files are owned by the uploader.
create policy objects_select on storage.objects for select to authenticated
  using (owner = auth.uid() or (storage.foldername(name))[1] = auth.uid()::text);
create policy objects_insert on storage.objects for insert to authenticated
  with check (owner = auth.uid()
              and ((storage.foldername(name))[1] = auth.uid()::text or bucket_id = 'assessment-files'));
create policy objects_update on storage.objects for update to authenticated
  using (owner = auth.uid()) with check (owner = auth.uid());
create policy objects_delete on storage.objects for delete to authenticated
  using (owner = auth.uid() or (storage.foldername(name))[1] = auth.uid()::text);

-- Belt and braces: every public table and sequence made so far is reachable by the API roles (RLS decides rows).
grant all on all tables in schema public to anon, authenticated, service_role;
grant all on all sequences in schema public to anon, authenticated, service_role;
