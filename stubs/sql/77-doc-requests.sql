-- Employer document requests, the candidate's side (app/docrequest/DocRequestsScreen.kt): an
-- organisation asks an applicant for documents (doc_requests, one item per document asked for,
-- doc_request_items); the applicant attaches files from their own vault (documents) to an item
-- (doc_request_files), takes one off again, and submits the request with a note. my_doc_requests
-- answers as app/docrequest/DocRequestsApi.kt's getMyRequests and DocumentPacks.parseRequest read it.

create table if not exists public.doc_requests (
  id             uuid primary key default gen_random_uuid(),
  reference      text not null default upper(substr(md5(gen_random_uuid()::text), 1, 8)),
  application_id uuid references public.hiring_applications on delete cascade,
  org_id         uuid not null references public.organisations on delete cascade,
  candidate_id   uuid not null references auth.users on delete cascade,
  requested_by   uuid references auth.users on delete set null,
  status         text not null default 'open' check (status in ('open', 'submitted', 'completed', 'cancelled')),
  message        text,
  due_on         date,
  candidate_note text,
  created_at     timestamptz not null default now(),
  submitted_at   timestamptz,
  completed_at   timestamptz,
  emailed_at     timestamptz,
  reminded_at    timestamptz
);

create table if not exists public.doc_request_items (
  id          uuid primary key default gen_random_uuid(),
  request_id  uuid not null references public.doc_requests on delete cascade,
  kind        text not null default 'custom',
  label       text,
  category    text not null default 'other',
  required    boolean not null default true,
  note        text,
  status      text not null default 'pending',
  review_note text,
  doc_kinds   text[] not null default '{}',
  position    int not null default 0
);

create table if not exists public.doc_request_files (
  id          uuid primary key default gen_random_uuid(),
  item_id     uuid not null references public.doc_request_items on delete cascade,
  document_id uuid not null references public.documents on delete cascade,
  created_at  timestamptz not null default now(),
  unique (item_id, document_id)
);

alter table public.doc_requests enable row level security;
create policy doc_requests_read on public.doc_requests for select to authenticated
  using (candidate_id = auth.uid() or private.org_role(org_id) is not null);
alter table public.doc_request_items enable row level security;
create policy doc_request_items_read on public.doc_request_items for select to authenticated
  using (exists (select 1 from public.doc_requests r where r.id = request_id));
alter table public.doc_request_files enable row level security;
create policy doc_request_files_read on public.doc_request_files for select to authenticated
  using (exists (select 1 from public.doc_request_items i where i.id = item_id));

-- One request as DocumentPacks.parseRequest reads it.
create or replace function private.doc_request_json(p_id uuid) returns jsonb
language sql stable security definer set search_path = public as $$
  select jsonb_build_object('id', r.id, 'reference', r.reference, 'status', r.status, 'message', r.message,
    'due_on', r.due_on, 'created_at', r.created_at, 'submitted_at', r.submitted_at, 'candidate_note', r.candidate_note,
    'completed_at', r.completed_at, 'emailed_at', r.emailed_at, 'reminded_at', r.reminded_at,
    'application_id', r.application_id, 'job_title', j.title, 'job_id', j.id,
    'organisation', jsonb_build_object('id', o.id, 'name', o.name),
    'items', (select coalesce(jsonb_agg(jsonb_build_object('id', i.id, 'kind', i.kind, 'label', i.label, 'category', i.category,
                'required', i.required, 'note', i.note, 'status', i.status, 'review_note', i.review_note, 'doc_kinds', to_jsonb(i.doc_kinds),
                'files', (select coalesce(jsonb_agg(jsonb_build_object('id', f.id, 'document_id', f.document_id, 'file_name', d.title,
                            'mime_type', d.mime_type, 'size_bytes', d.size_bytes, 'created_at', f.created_at, 'shared', true) order by f.created_at), '[]'::jsonb)
                          from public.doc_request_files f join public.documents d on d.id = f.document_id where f.item_id = i.id))
              order by i.position, i.label), '[]'::jsonb)
              from public.doc_request_items i where i.request_id = r.id))
  from public.doc_requests r join public.organisations o on o.id = r.org_id
  left join public.hiring_applications a on a.id = r.application_id
  left join public.job_openings j on j.id = a.opening_id
  where r.id = p_id
$$;

-- The caller's open request that holds an item, or an error.
create or replace function private.my_open_request(p_item uuid) returns public.doc_requests
language plpgsql stable security definer set search_path = public as $$
declare r public.doc_requests;
begin
  select q.* into r from public.doc_requests q join public.doc_request_items i on i.request_id = q.id where i.id = p_item;
  if r.id is null or r.candidate_id <> auth.uid() then
    raise exception 'Not your document request' using errcode = '42501';
  end if;
  if r.status <> 'open' then
    raise exception 'This request is already %', r.status using errcode = '22023';
  end if;
  return r;
end $$;

-- {catalog, requests, my_documents}: the caller's requests (of one application when p_app is set),
-- open ones first.
create or replace function public.my_doc_requests(p_app uuid default null) returns jsonb
language sql stable security definer set search_path = public as $$
  select jsonb_build_object(
    'catalog', (select coalesce(jsonb_agg(distinct jsonb_build_object('key', i.kind, 'label', i.label, 'category', i.category)), '[]'::jsonb)
                from public.doc_request_items i join public.doc_requests r on r.id = i.request_id where r.candidate_id = auth.uid()),
    'requests', (select coalesce(jsonb_agg(private.doc_request_json(r.id) order by r.status <> 'open', r.created_at desc), '[]'::jsonb)
                 from public.doc_requests r where r.candidate_id = auth.uid() and r.status <> 'cancelled'
                   and (p_app is null or r.application_id = p_app)),
    'my_documents', (select coalesce(jsonb_agg(jsonb_build_object('id', d.id, 'title', d.title, 'kind', d.kind, 'mime_type', d.mime_type,
                       'size_bytes', d.size_bytes, 'created_at', d.created_at, 'issued_on', d.issued_on) order by d.created_at desc), '[]'::jsonb)
                     from public.documents d where d.owner_id = auth.uid() and d.superseded_at is null))
$$;

create or replace function public.doc_request_attach(p_item uuid, p_documents uuid[]) returns jsonb
language plpgsql security definer set search_path = public as $$
declare r public.doc_requests := private.my_open_request(p_item);
begin
  if exists (select 1 from unnest(p_documents) x(id) where not exists (
               select 1 from public.documents d where d.id = x.id and d.owner_id = auth.uid())) then
    raise exception 'Attach your own documents only' using errcode = '42501';
  end if;
  insert into public.doc_request_files (item_id, document_id) select p_item, x.id from unnest(p_documents) x(id)
    on conflict (item_id, document_id) do nothing;
  update public.doc_request_items set status = 'attached' where id = p_item and status in ('pending', 'rejected');
  return private.doc_request_json(r.id);
end $$;

create or replace function public.doc_request_detach(p_file uuid) returns jsonb
language plpgsql security definer set search_path = public as $$
declare v_item uuid := (select item_id from public.doc_request_files where id = p_file);
        r public.doc_requests := private.my_open_request(v_item);
begin
  delete from public.doc_request_files where id = p_file;
  update public.doc_request_items i set status = 'pending'
   where i.id = v_item and not exists (select 1 from public.doc_request_files f where f.item_id = i.id);
  return private.doc_request_json(r.id);
end $$;

-- Submitting needs a file on every required item.
create or replace function public.doc_request_submit(p_id uuid, p_note text default null) returns jsonb
language plpgsql security definer set search_path = public as $$
declare v_item uuid := (select id from public.doc_request_items where request_id = p_id limit 1);
        r public.doc_requests := private.my_open_request(v_item);
begin
  if exists (select 1 from public.doc_request_items i where i.request_id = p_id and i.required
               and not exists (select 1 from public.doc_request_files f where f.item_id = i.id)) then
    raise exception 'Attach a file to every required document first' using errcode = '22023';
  end if;
  update public.doc_requests set status = 'submitted', submitted_at = now(), candidate_note = nullif(trim(p_note), '')
   where id = r.id;
  return private.doc_request_json(r.id);
end $$;
