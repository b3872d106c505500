-- Vault (app/ui3/VaultScreens.kt, app/attachments2/DocumentRepository.kt): the document screen reads
-- my_attachment_links, the records each of the caller's documents is attached to (backend.md
-- attachments: id, entity_type, entity_id, document_id, caption, is_cover, sort_order, created_at, owner_id).

create table if not exists public.attachments (
  id          uuid primary key default gen_random_uuid(),
  owner_id    uuid not null references auth.users on delete cascade default auth.uid(),
  entity_type text not null,
  entity_id   uuid not null,
  document_id uuid not null references public.documents on delete cascade,
  caption     text,
  is_cover    boolean not null default false,
  sort_order  int not null default 0,
  created_at  timestamptz not null default now()
);
alter table public.attachments enable row level security;
drop policy if exists attachments_own on public.attachments;
create policy attachments_own on public.attachments for all to authenticated
  using (owner_id = auth.uid()) with check (owner_id = auth.uid());
grant select, insert, update, delete on public.attachments to authenticated;

create or replace view public.my_attachment_links with (security_invoker = true) as
  select a.document_id, a.entity_type, a.entity_id, a.caption, a.created_at
    from public.attachments a
   where a.owner_id = auth.uid();
grant select on public.my_attachment_links to authenticated;
