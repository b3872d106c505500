-- Capture part: what a saved voice note and a saved shared file reach through the outbox
-- (core/local/SyncWorker.kt): rpc create_activity (app/action/TaskCreator.kt, app/account2/ChatRepository.kt)
-- and the documents row written after the vault upload (DocumentImporter.saveDocument's "upload" op).
-- Tables are created here only if no earlier file did; their parts extend them.

create table if not exists public.documents (
  id            uuid primary key default gen_random_uuid(),
  owner_id      uuid not null references auth.users on delete cascade default auth.uid(),
  kind          text not null default 'other',
  title         text not null default '',
  storage_path  text,
  mime_type     text,
  size_bytes    bigint,
  sha256        text,
  extraction    text not null default 'none',
  source        text,
  issued_on     date,
  expires_on    date,
  ai_summary    text,
  extraction_error text,
  superseded_at timestamptz,
  created_at    timestamptz not null default now(),
  updated_at    timestamptz not null default now()
);
alter table public.documents enable row level security;
drop policy if exists documents_own on public.documents;
create policy documents_own on public.documents for all to authenticated
  using (owner_id = auth.uid()) with check (owner_id = auth.uid());
grant select, insert, update, delete on public.documents to authenticated;

-- create_activity(p): the caller's new activity from p's fields, in either form the app sends
-- ({kind,title,description,due_date,priority,pinned,source_type} or the phone's
-- {p_client_activity_id,p_activity_type,p_title,p_description,p_due_date,p_source}). A replay with
-- the same client id returns the row it made the first time.
create or replace function public.create_activity(p jsonb) returns jsonb
language plpgsql volatile set search_path = public as $$
declare
  v_uid uuid := auth.uid();
  v_id  uuid := coalesce((p->>'p_client_activity_id')::uuid, gen_random_uuid());
  v_row public.activities;
begin
  if v_uid is null then
    raise exception 'not signed in' using errcode = '42501';
  end if;
  insert into public.activities (id, owner_id, kind, title, description, due_date, priority, pinned, source_type,
                                 due_at, starts_at, ends_at, location, reminder_at)
  values (
    v_id, v_uid,
    coalesce(p->>'kind', p->>'p_activity_type', 'task'),
    coalesce(p->>'title', p->>'p_title', ''),
    coalesce(p->>'description', p->>'p_description'),
    coalesce(p->>'due_date', p->>'p_due_date')::date,
    coalesce((p->>'priority')::int, 3),
    coalesce((p->>'pinned')::boolean, false),
    coalesce(p->>'source_type', p->>'p_source'),
    -- the calendar's add sends a time, a meeting's span and a place (ActivityCalendarSync.saveActivity)
    (p->>'due_at')::timestamptz, (p->>'starts_at')::timestamptz, (p->>'ends_at')::timestamptz,
    p->>'location', (p->>'reminder_at')::timestamptz
  )
  on conflict (id) do nothing;
  select * into v_row from public.activities where id = v_id and owner_id = v_uid;
  return to_jsonb(v_row);
end $$;
grant execute on function public.create_activity(jsonb) to authenticated;
