-- Employer document requests, the organisation's side (app/ui/CandidateDocuments.kt on a
-- candidate's page): the kinds of document an organisation may ask for (doc_request_kinds), an
-- application's requests (doc_requests_for_app), a new request for chosen kinds
-- (doc_request_create, the pack DocRequestsApi.createRequest builds), accepting or sending back an
-- item (doc_request_review; a request whose required items are all accepted is completed), and a
-- reminder, an e-mailed mark or cancelling (doc_request_remind, _mark_emailed, _cancel).
-- Recruiters of the posting's organisation only (private.app_recruiter).

create table if not exists public.doc_request_kinds (
  key       text primary key,
  label     text not null,
  category  text not null default 'other',
  doc_kinds text[] not null default '{}',
  position  int not null default 0
);
insert into public.doc_request_kinds (key, label, category, doc_kinds, position) values
  ('id_proof', 'ID proof', 'identity', '{id_document}', 0),
  ('address_proof', 'Address proof', 'identity', '{id_document,utility_bill}', 1),
  ('degree', 'Degree certificate', 'education', '{certificate,marksheet}', 2),
  ('payslips', 'Last three payslips', 'employment', '{payslip}', 3),
  ('relieving_letter', 'Relieving letter', 'employment', '{letter}', 4)
on conflict (key) do nothing;
alter table public.doc_request_kinds enable row level security;
create policy doc_request_kinds_read on public.doc_request_kinds for select to authenticated using (true);

create or replace function private.require_request_recruiter(p_id uuid) returns public.doc_requests
language plpgsql stable security definer set search_path = public as $$
declare r public.doc_requests;
begin
  select * into r from public.doc_requests where id = p_id;
  if r.id is null or r.application_id is null or not private.app_recruiter(r.application_id) then
    raise exception 'Not a recruiter of this request' using errcode = '42501';
  end if;
  return r;
end $$;

-- {catalog: [{key, label, category, doc_kinds}], requests: [...]}
create or replace function public.doc_requests_for_app(p_app uuid) returns jsonb
language plpgsql stable security definer set search_path = public as $$
declare a public.hiring_applications := private.require_app_recruiter(p_app);
begin
  return jsonb_build_object(
    'catalog', (select coalesce(jsonb_agg(jsonb_build_object('key', k.key, 'label', k.label, 'category', k.category,
                  'doc_kinds', to_jsonb(k.doc_kinds)) order by k.position), '[]'::jsonb) from public.doc_request_kinds k),
    'requests', (select coalesce(jsonb_agg(private.doc_request_json(r.id) order by r.created_at desc), '[]'::jsonb)
                 from public.doc_requests r where r.application_id = a.id));
end $$;

-- p: {items: [{kind_id}], message?, due_on?}
create or replace function public.doc_request_create(p_app uuid, p jsonb) returns jsonb
language plpgsql security definer set search_path = public as $$
declare a public.hiring_applications := private.require_app_recruiter(p_app);
        v_id uuid;
begin
  if a.candidate_id is null then
    raise exception 'This application has no candidate account' using errcode = '22023';
  end if;
  if not exists (select 1 from jsonb_array_elements(coalesce(p->'items', '[]')) i
                   join public.doc_request_kinds k on k.key = i->>'kind_id') then
    raise exception 'Choose at least one document' using errcode = '22023';
  end if;
  insert into public.doc_requests (application_id, org_id, candidate_id, requested_by, message, due_on)
  select a.id, j.org_id, a.candidate_id, auth.uid(), left(p->>'message', 2000), (p->>'due_on')::date
  from public.job_openings j where j.id = a.opening_id
  returning id into v_id;
  insert into public.doc_request_items (request_id, kind, label, category, doc_kinds, position)
  select v_id, k.key, k.label, k.category, k.doc_kinds, k.position
  from jsonb_array_elements(p->'items') i join public.doc_request_kinds k on k.key = i->>'kind_id';
  return private.doc_request_json(v_id);
end $$;

create or replace function public.doc_request_review(p_item uuid, p_status text, p_note text default null) returns jsonb
language plpgsql security definer set search_path = public as $$
declare r public.doc_requests := private.require_request_recruiter((select request_id from public.doc_request_items where id = p_item));
begin
  if p_status not in ('accepted', 'rejected') then
    raise exception 'Accept or send back' using errcode = '22023';
  end if;
  update public.doc_request_items set status = p_status, review_note = nullif(trim(p_note), '') where id = p_item;
  -- A document sent back reopens the request for the candidate.
  if p_status = 'rejected' then
    update public.doc_requests set status = 'open' where id = r.id and status = 'submitted';
  elsif not exists (select 1 from public.doc_request_items i where i.request_id = r.id and i.required and i.status <> 'accepted') then
    update public.doc_requests set status = 'completed', completed_at = now() where id = r.id;
  end if;
  return private.doc_request_json(r.id);
end $$;

create or replace function public.doc_request_remind(p_id uuid) returns jsonb
language plpgsql security definer set search_path = public as $$
declare r public.doc_requests := private.require_request_recruiter(p_id);
begin
  update public.doc_requests set reminded_at = now() where id = r.id;
  return private.doc_request_json(r.id);
end $$;

create or replace function public.doc_request_mark_emailed(p_id uuid, p_note text default null) returns jsonb
language plpgsql security definer set search_path = public as $$
declare r public.doc_requests := private.require_request_recruiter(p_id);
begin
  update public.doc_requests set emailed_at = now() where id = r.id;
  return private.doc_request_json(r.id);
end $$;

create or replace function public.doc_request_cancel(p_id uuid) returns jsonb
language plpgsql security definer set search_path = public as $$
declare r public.doc_requests := private.require_request_recruiter(p_id);
begin
  update public.doc_requests set status = 'cancelled' where id = r.id and status <> 'completed';
  return private.doc_request_json(r.id);
end $$;
