-- Stand-in (Supabase replacement): the Privacy screen's "Download my data" calls rpc export_my_data
-- (no arguments) as the signed-in user: one JSON document of the caller's own rows (profile,
-- projects, documents' details, notification settings, a scheduled deletion, and under each other
-- table's name the caller's rows of every public table keyed to a user: a column referencing
-- auth.users or profiles holds the caller's id, and the table's read policy lets the caller read
-- rows by that column (so an organisation's own rows about a candidate stay out). Storage paths and
-- secrets are left out by export_scrub (keys path, *_path, token, secret, *_hash, password,
-- *_encrypted, at any depth); tables with none of the caller's rows are left out. Exports are counted
-- in data_exports; a sixth within a day fails with the hint 'export_limit' (the app shows an error's
-- hint before its message), which PrivacyViewModel words as the daily limit.
create table if not exists public.data_exports (
  id         uuid primary key default gen_random_uuid(),
  user_id    uuid not null references auth.users on delete cascade,
  created_at timestamptz not null default now()
);
alter table public.data_exports enable row level security;
create policy data_exports_select_own on public.data_exports for select to authenticated using (user_id = auth.uid());

create or replace function private.export_scrub(j jsonb)
returns jsonb language plpgsql immutable as $$
begin
  return case jsonb_typeof(j)
    when 'object' then (select coalesce(jsonb_object_agg(k, private.export_scrub(v)), '{}') from jsonb_each(j) e(k, v)
                         where k !~ '(^|_)(path|token|secret|hash|password|encrypted)$')
    when 'array' then (select coalesce(jsonb_agg(private.export_scrub(v) order by n), '[]') from jsonb_array_elements(j) with ordinality a(v, n))
    else j end;
end $$;

create or replace function public.export_my_data()
returns jsonb language plpgsql security definer set search_path = public as $$
declare uid uuid := auth.uid(); r record; found_rows jsonb; own jsonb := '{}';
begin
  if uid is null then
    raise exception 'not signed in' using errcode = '42501';
  end if;
  if (select count(*) from public.data_exports e
       where e.user_id = uid and e.created_at > now() - interval '1 day') >= 5 then
    raise exception 'Daily data export limit reached' using errcode = 'P0001', hint = 'export_limit';
  end if;
  insert into public.data_exports (user_id) values (uid);
  for r in select cl.relname, string_agg(distinct format('%I = $1', a.attname), ' or ') as cond
             from pg_constraint c
             join pg_class cl on cl.oid = c.conrelid and cl.relnamespace = 'public'::regnamespace
             join pg_attribute a on a.attrelid = c.conrelid and c.conkey = array[a.attnum]
            where c.contype = 'f' and c.confrelid in ('auth.users'::regclass, 'public.profiles'::regclass)
              and cl.relname not in ('profiles', 'projects', 'documents', 'notification_prefs', 'account_deletions')
              and exists (select 1 from pg_policies p
                           where p.schemaname = 'public' and p.tablename = cl.relname and p.cmd in ('SELECT', 'ALL')
                             and p.qual ~ format('(^|[^.\w])%s = auth\.uid\(\)|auth\.uid\(\) = %s\M', a.attname, a.attname))
            group by cl.relname order by cl.relname
  loop
    execute format('select jsonb_agg(to_jsonb(t)) from public.%I t where %s', r.relname, r.cond) into found_rows using uid;
    if found_rows is not null then own := own || jsonb_build_object(r.relname, found_rows); end if;
  end loop;
  return private.export_scrub(jsonb_build_object(
    'exported_at', now(),
    'profile', (select to_jsonb(p) from public.profiles p where p.id = uid),
    'projects', coalesce((select jsonb_agg(to_jsonb(x) order by x.created_at) from public.projects x where x.owner_id = uid), '[]'::jsonb),
    'documents', coalesce((select jsonb_agg(to_jsonb(d) - 'storage_path' order by d.created_at) from public.documents d where d.owner_id = uid), '[]'::jsonb),
    'notification_prefs', (select to_jsonb(n) from public.notification_prefs n where n.user_id = uid),
    'account_deletion', public.my_account_deletion()) || own);
end $$;
grant execute on function public.export_my_data() to authenticated;
