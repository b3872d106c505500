-- Storage & Trash's clean-up and add-on space (app/storage/TrashRepository.kt's deleteDocument and
-- buyStorageAddon, StorageInfoLoader's my_storage_manager and my_storage).
-- Clean-up: my_storage_manager suggests the caller's files by group (duplicates: a newer copy of a
-- file with the same sha256; old: expired documents; large: the 20 biggest); offers, IDs and
-- verification evidence are never suggested. A delete runs delete_preview (what goes with the
-- document: the plan items that link to it, its stored file), trash_capture (a snapshot of the row
-- in the trash, so the stored file stays for a restore), the client's deletes, then log_deletion.
-- Add-on space: storage_packs is a catalogue; a pack is paid with credits, which only billing gives
-- (credit_ledger, 85-plans-and-credits.sql). Billing is not rebuilt: nobody has credits unless a test
-- writes them, so buy_storage_addon answers insufficient_credits and grants no space.

create table if not exists public.deletion_log (
  id         uuid primary key default gen_random_uuid(),
  owner_id   uuid not null references auth.users on delete cascade default auth.uid(),
  item_type  text not null,
  item_id    uuid not null,
  counts     jsonb not null default '{}',
  created_at timestamptz not null default now()
);
alter table public.deletion_log enable row level security;
drop policy if exists deletion_log_own on public.deletion_log;
create policy deletion_log_own on public.deletion_log for select to authenticated using (owner_id = auth.uid());
grant select on public.deletion_log to authenticated;

create table if not exists public.storage_packs (
  code    text primary key,
  name    text not null,
  bytes   bigint not null,
  months  int not null,
  credits int not null,
  sort    int not null default 0
);
create table if not exists public.storage_addons (
  id         uuid primary key default gen_random_uuid(),
  owner_id   uuid not null references auth.users on delete cascade,
  pack_code  text not null references public.storage_packs,
  bytes      bigint not null,
  expires_at timestamptz not null,
  created_at timestamptz not null default now()
);
alter table public.storage_packs enable row level security;
alter table public.storage_addons enable row level security;
drop policy if exists storage_packs_read on public.storage_packs;
create policy storage_packs_read on public.storage_packs for select to authenticated using (true);
drop policy if exists storage_addons_own on public.storage_addons;
create policy storage_addons_own on public.storage_addons for select to authenticated using (owner_id = auth.uid());
grant select on public.storage_packs, public.storage_addons to authenticated;
insert into public.storage_packs (code, name, bytes, months, credits, sort) values
  ('space_5gb', 'Extra 5 GB', 5368709120, 12, 300, 0),
  ('space_20gb', 'Extra 20 GB', 21474836480, 12, 900, 1)
on conflict (code) do nothing;

-- What deleting the caller's document takes with it: {ok, id, total, flags, remove, plan}.
create or replace function public.delete_preview(p_type text, p_id uuid) returns jsonb
language plpgsql stable set search_path = public as $$
declare
  v_doc   public.documents;
  v_items jsonb;
begin
  if auth.uid() is null then return jsonb_build_object('ok', false, 'error', 'not_signed_in'); end if;
  select * into v_doc from public.documents where id = p_id and owner_id = auth.uid();
  if p_type <> 'document' or v_doc.id is null then return jsonb_build_object('ok', false, 'error', 'not_found'); end if;
  select coalesce(jsonb_agg(j.id), '[]') into v_items from public.journey_items j
   where j.owner_id = auth.uid() and j.source_type = 'document' and j.source_id = p_id::text;
  return jsonb_build_object(
    'ok', true, 'id', v_doc.id, 'total', 1 + jsonb_array_length(v_items),
    'flags', jsonb_build_object('signed', v_doc.kind = 'offer', 'accepted', false, 'require_typed', false),
    'remove', jsonb_build_array(jsonb_build_object('key', 'documents', 'count', 1),
                                jsonb_build_object('key', 'journey_items', 'count', jsonb_array_length(v_items))),
    'plan', jsonb_build_object('journey_items', v_items,
      'files', case when v_doc.storage_path is null then '[]'::jsonb
                    else jsonb_build_array(jsonb_build_object('path', v_doc.storage_path)) end));
end $$;
grant execute on function public.delete_preview(text, uuid) to authenticated;

-- Keeps the caller's document in the trash (its row as payload); returns the trash item's id.
create or replace function public.trash_capture(p_type text, p_id uuid) returns uuid
language sql volatile set search_path = public as $$
  insert into public.trash_items (item_type, item_id, title, size_bytes, payload)
  select 'document', d.id, d.title, coalesce(d.size_bytes, 0), to_jsonb(d)
    from public.documents d
   where p_type = 'document' and d.id = p_id and d.owner_id = auth.uid()
  returning id;
$$;
grant execute on function public.trash_capture(text, uuid) to authenticated;

create or replace function public.log_deletion(p_type text, p_id uuid, p_counts jsonb default '{}') returns void
language sql volatile security definer set search_path = public as $$
  insert into public.deletion_log (owner_id, item_type, item_id, counts)
  select auth.uid(), p_type, p_id, coalesce(p_counts, '{}') where auth.uid() is not null;
$$;
grant execute on function public.log_deletion(text, uuid, jsonb) to authenticated;

create or replace function public.my_storage_manager() returns jsonb
language sql stable set search_path = public as $$
  with docs as (
    select d.*, exists (select 1 from public.journey_items j where j.owner_id = auth.uid()
                          and j.source_type = 'document' and j.source_id = d.id::text) as linked,
           row_number() over (partition by d.sha256 order by d.created_at) as copy_no,
           row_number() over (order by d.size_bytes desc nulls last) as size_rank
      from public.documents d
     where d.owner_id = auth.uid() and d.superseded_at is null),
  offered as (select * from docs where kind not in ('offer', 'id', 'verification')),
  item as (
    select o.*, jsonb_build_object('id', o.id, 'title', o.title, 'kind', o.kind, 'size', coalesce(o.size_bytes, 0),
                                   'created_at', o.created_at, 'linked', o.linked) as j
      from offered o)
  select jsonb_build_object(
    'categories', jsonb_build_object('vault', jsonb_build_object(
        'bytes', (select coalesce(sum(size_bytes), 0) from docs), 'count', (select count(*) from docs))),
    'extras', '{}'::jsonb,
    'suggestions', jsonb_build_object(
      'duplicates', (select coalesce(jsonb_agg(j || '{"reason": "Same file as an older copy"}'), '[]') from item
                      where sha256 is not null and copy_no > 1),
      'old', (select coalesce(jsonb_agg(j || '{"reason": "Expired"}'), '[]') from item where expires_on < current_date),
      'large', (select coalesce(jsonb_agg(j || '{"reason": "One of your biggest files"}' order by size_rank), '[]')
                  from item where size_rank <= 20 and coalesce(size_bytes, 0) > 0)),
    'recordings_expiring', '[]'::jsonb);
$$;
grant execute on function public.my_storage_manager() to authenticated;

-- Space used against the plan's 1 GiB plus the add-ons still running, the packs on sale and those add-ons.
create or replace function public.my_storage() returns jsonb
language sql stable set search_path = public as $$
  with used as (
    select coalesce(sum(size_bytes), 0)::bigint as n from public.documents
     where owner_id = auth.uid() and superseded_at is null),
  quota as (
    select 1073741824::bigint + coalesce((select sum(bytes) from public.storage_addons
                                            where owner_id = auth.uid() and expires_at > now()), 0)::bigint as n)
  select jsonb_build_object('used', used.n, 'quota', quota.n, 'pct', round(used.n * 100.0 / quota.n),
    'packs', (select coalesce(jsonb_agg(jsonb_build_object('code', code, 'name', name, 'bytes', bytes,
                                'months', months, 'credits', credits) order by sort), '[]') from public.storage_packs),
    'addons', (select coalesce(jsonb_agg(jsonb_build_object('bytes', bytes, 'expires_at', expires_at) order by expires_at), '[]')
                 from public.storage_addons where owner_id = auth.uid() and expires_at > now()))
    from used, quota;
$$;
grant execute on function public.my_storage() to authenticated;

-- Buys a pack with the caller's credits (monthly first, then bought); without enough of them
-- nothing is spent or granted.
create or replace function public.buy_storage_addon(p_pack text) returns jsonb
language plpgsql volatile security definer set search_path = public as $$
declare
  v_uid     uuid := auth.uid();
  v_pack    public.storage_packs;
  v_monthly int;
  v_bought  int;
  v_addon   public.storage_addons;
begin
  if v_uid is null then raise exception 'not signed in' using errcode = '42501'; end if;
  select * into v_pack from public.storage_packs where code = p_pack;
  if v_pack.code is null then raise exception 'Unknown storage pack.' using errcode = 'P0001'; end if;
  perform pg_advisory_xact_lock(hashtext(v_uid::text));
  select coalesce(sum(delta) filter (where bucket = 'monthly'), 0), coalesce(sum(delta) filter (where bucket = 'purchased'), 0)
    into v_monthly, v_bought from public.credit_ledger where user_id = v_uid;
  if greatest(v_monthly, 0) + greatest(v_bought, 0) < v_pack.credits then
    raise exception 'Not enough credits for this pack (insufficient_credits).' using errcode = 'P0001';
  end if;
  if least(greatest(v_monthly, 0), v_pack.credits) > 0 then
    insert into public.credit_ledger (user_id, delta, reason, feature_code, bucket)
    values (v_uid, -least(greatest(v_monthly, 0), v_pack.credits), 'spend', 'storage.' || v_pack.code, 'monthly');
  end if;
  if v_pack.credits - greatest(v_monthly, 0) > 0 then
    insert into public.credit_ledger (user_id, delta, reason, feature_code, bucket)
    values (v_uid, -(v_pack.credits - greatest(v_monthly, 0)), 'spend', 'storage.' || v_pack.code, 'purchased');
  end if;
  insert into public.storage_addons (owner_id, pack_code, bytes, expires_at)
  values (v_uid, v_pack.code, v_pack.bytes, now() + make_interval(months => v_pack.months))
  returning * into v_addon;
  return jsonb_build_object('bytes', v_addon.bytes, 'expires_at', v_addon.expires_at);
end $$;
grant execute on function public.buy_storage_addon(text) to authenticated;
