-- Storage & Trash (app/storage/TrashRepository.kt, TrashItemsFetcher.kt, StorageInfoLoader.kt):
-- the owner's trashed items (a snapshot of the row in payload, the stored file's path), restored or
-- marked purged by the RPCs below; my_storage_manager / my_storage report the space used.

create table if not exists public.trash_items (
  id          uuid primary key default gen_random_uuid(),
  owner_id    uuid not null references auth.users on delete cascade default auth.uid(),
  item_type   text not null default 'document',
  item_id     uuid,
  title       text not null default '',
  size_bytes  bigint not null default 0,
  state       text not null default 'trashed' check (state in ('trashed', 'restored', 'purged')),
  payload     jsonb,
  trashed_at  timestamptz not null default now(),
  expires_at  timestamptz not null default now() + interval '30 days'
);
alter table public.trash_items enable row level security;
drop policy if exists trash_items_own on public.trash_items;
create policy trash_items_own on public.trash_items for all to authenticated
  using (owner_id = auth.uid()) with check (owner_id = auth.uid());
grant select, insert, update, delete on public.trash_items to authenticated;

-- Puts a trashed item back: its row snapshot is inserted again (a document into documents) and the
-- trash entry is marked restored. Returns { id, type }.
create or replace function public.trash_restore(p_trash uuid) returns jsonb
language plpgsql volatile set search_path = public as $$
declare
  v_uid  uuid := auth.uid();
  v_item public.trash_items;
begin
  if v_uid is null then
    raise exception 'not signed in' using errcode = '42501';
  end if;
  update public.trash_items set state = 'restored'
   where id = p_trash and owner_id = v_uid and state = 'trashed'
  returning * into v_item;
  if v_item.id is null then
    raise exception 'not_found' using errcode = 'P0002';
  end if;
  if v_item.item_type = 'document' and v_item.payload is not null then
    insert into public.documents
    select * from jsonb_populate_record(null::public.documents,
      jsonb_build_object('kind', 'other', 'title', '', 'extraction', 'none', 'created_at', now(), 'updated_at', now())
      || v_item.payload || jsonb_build_object('owner_id', v_uid))
    on conflict (id) do nothing;
  end if;
  return jsonb_build_object('id', v_item.item_id, 'type', v_item.item_type);
end $$;
grant execute on function public.trash_restore(uuid) to authenticated;

-- The trashed items to purge (all when p_ids is null) with the stored paths to delete.
create or replace function public.trash_purge_plan(p_ids uuid[] default null) returns jsonb
language sql stable set search_path = public as $$
  select coalesce(jsonb_agg(jsonb_build_object(
           'id', t.id,
           'paths', case when t.payload->>'storage_path' is null then '[]'::jsonb
                         else jsonb_build_array(t.payload->>'storage_path') end)), '[]'::jsonb)
    from public.trash_items t
   where t.owner_id = auth.uid() and t.state = 'trashed' and (p_ids is null or t.id = any(p_ids));
$$;
grant execute on function public.trash_purge_plan(uuid[]) to authenticated;

-- Marks the given trashed items purged; returns how many were.
create or replace function public.trash_mark_purged(p_ids uuid[]) returns int
language sql volatile set search_path = public as $$
  with done as (
    update public.trash_items set state = 'purged', payload = null
     where owner_id = auth.uid() and state = 'trashed' and id = any(p_ids)
    returning 1)
  select count(*)::int from done;
$$;
grant execute on function public.trash_mark_purged(uuid[]) to authenticated;

-- Space used by the caller's documents against the plan's 1 GiB, by kind, and the trash's share.
create or replace function public.my_storage() returns jsonb
language sql stable set search_path = public as $$
  with used as (
    select coalesce(sum(size_bytes), 0)::bigint as n from public.documents
     where owner_id = auth.uid() and superseded_at is null)
  select jsonb_build_object('used', used.n, 'quota', 1073741824::bigint,
                            'pct', round(used.n * 100.0 / 1073741824), 'packs', '[]'::jsonb, 'addons', '[]'::jsonb)
    from used;
$$;
grant execute on function public.my_storage() to authenticated;

create or replace function public.my_storage_manager() returns jsonb
language sql stable set search_path = public as $$
  select jsonb_build_object(
    'categories', jsonb_build_object('vault', jsonb_build_object(
        'bytes', coalesce(sum(d.size_bytes), 0), 'count', count(d.id))),
    'extras', '{}'::jsonb,
    'suggestions', '{}'::jsonb,
    'recordings_expiring', '[]'::jsonb)
    from public.documents d
   where d.owner_id = auth.uid() and d.superseded_at is null;
$$;
grant execute on function public.my_storage_manager() to authenticated;
