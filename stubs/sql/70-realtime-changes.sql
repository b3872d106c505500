-- Realtime (stubs/src/main/java/stub/Realtime.java): a generic row trigger tells the stand-in of
-- each insert, update and delete on the tables the app subscribes to, over NOTIFY stub_realtime.
-- The payload names the row by its primary key; the server reads the row back as each subscriber,
-- so RLS applies as on Supabase Realtime. "old" is the old row (its key alone if it is too big
-- for a notification), which delete filters match against.
create schema if not exists realtime;

create or replace function realtime.stub_notify() returns trigger
language plpgsql set search_path = pg_catalog as $$
declare
  keys text[];
  new_row jsonb := case when tg_op <> 'DELETE' then to_jsonb(new) end;
  old_row jsonb := case when tg_op <> 'INSERT' then to_jsonb(old) end;
begin
  select array_agg(a.attname::text order by a.attnum) into keys
    from pg_index i join pg_attribute a on a.attrelid = i.indrelid and a.attnum = any (i.indkey)
   where i.indrelid = tg_relid and i.indisprimary;
  perform pg_notify('stub_realtime', jsonb_build_object(
    'schema', tg_table_schema, 'table', tg_table_name, 'type', tg_op,
    'pk', (select jsonb_object_agg(k, coalesce(new_row, old_row) -> k) from unnest(keys) k),
    'old', case when old_row is null then null
                when octet_length(old_row::text) < 6000 then old_row
                else (select jsonb_object_agg(k, old_row -> k) from unnest(keys) k) end)::text);
  return null;
end $$;

do $$
declare t text;
begin
  foreach t in array array['notifications', 'calls'] loop
    if to_regclass('public.' || t) is not null then
      execute format('drop trigger if exists stub_realtime on public.%I', t);
      execute format('create trigger stub_realtime after insert or update or delete on public.%I '
                     'for each row execute function realtime.stub_notify()', t);
    end if;
  end loop;
end $$;
