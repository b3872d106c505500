-- Stand-in (Supabase replacement): the Privacy screen's "Download my data" calls rpc export_my_data
-- (no arguments) as the signed-in user: one JSON document of the caller's own rows (profile,
-- projects, documents' details, notification settings, a scheduled deletion). Exports are counted
-- in data_exports; a sixth within a day fails with the hint 'export_limit' (the app shows an error's
-- hint before its message), which PrivacyViewModel words as the daily limit.
create table if not exists public.data_exports (
  id         uuid primary key default gen_random_uuid(),
  user_id    uuid not null references auth.users on delete cascade,
  created_at timestamptz not null default now()
);
alter table public.data_exports enable row level security;
create policy data_exports_select_own on public.data_exports for select to authenticated using (user_id = auth.uid());

create or replace function public.export_my_data()
returns jsonb language plpgsql security definer set search_path = public as $$
declare uid uuid := auth.uid();
begin
  if uid is null then
    raise exception 'not signed in' using errcode = '42501';
  end if;
  if (select count(*) from public.data_exports e
       where e.user_id = uid and e.created_at > now() - interval '1 day') >= 5 then
    raise exception 'Daily data export limit reached' using errcode = 'P0001', hint = 'export_limit';
  end if;
  insert into public.data_exports (user_id) values (uid);
  return jsonb_build_object(
    'exported_at', now(),
    'profile', (select to_jsonb(p) from public.profiles p where p.id = uid),
    'projects', coalesce((select jsonb_agg(to_jsonb(x) order by x.created_at) from public.projects x where x.owner_id = uid), '[]'::jsonb),
    'documents', coalesce((select jsonb_agg(to_jsonb(d) - 'storage_path' order by d.created_at) from public.documents d where d.owner_id = uid), '[]'::jsonb),
    'notification_prefs', (select to_jsonb(n) from public.notification_prefs n where n.user_id = uid),
    'account_deletion', public.my_account_deletion());
end $$;
grant execute on function public.export_my_data() to authenticated;
