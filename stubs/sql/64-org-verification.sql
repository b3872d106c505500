-- Organisation verification (app/ui/OrgVerification.kt): an organisation's applications to be
-- verified, the documents attached to them and the thread with the verification team. Members read
-- them; an owner or admin replies with org_application_reply.

create table if not exists public.org_applications (
  id           uuid primary key default gen_random_uuid(),
  org_id       uuid not null references public.organisations on delete cascade,
  status       text not null default 'submitted'
               check (status in ('draft', 'submitted', 'in_review', 'needs_info', 'approved', 'rejected')),
  legal_name   text,
  name         text,
  submitted_by uuid references auth.users default auth.uid(),
  created_at   timestamptz not null default now()
);
alter table public.org_applications enable row level security;
create policy org_applications_members on public.org_applications for select to authenticated
  using (private.org_role(org_id) is not null);

create table if not exists public.org_application_documents (
  application_id uuid not null references public.org_applications on delete cascade,
  doc_kind       text not null,
  document_id    uuid not null references public.documents on delete cascade,
  removed_at     timestamptz,
  created_at     timestamptz not null default now(),
  primary key (application_id, doc_kind, document_id)
);
alter table public.org_application_documents enable row level security;
create policy org_application_documents_members on public.org_application_documents for select to authenticated
  using (exists (select 1 from public.org_applications a where a.id = application_id and private.org_role(a.org_id) is not null));

create table if not exists public.org_application_messages (
  id             uuid primary key default gen_random_uuid(),
  application_id uuid not null references public.org_applications on delete cascade,
  from_admin     boolean not null default false,
  author_id      uuid references auth.users default auth.uid(),
  body           text not null check (btrim(body) <> ''),
  created_at     timestamptz not null default now()
);
alter table public.org_application_messages enable row level security;
create policy org_application_messages_members on public.org_application_messages for select to authenticated
  using (exists (select 1 from public.org_applications a where a.id = application_id and private.org_role(a.org_id) is not null));

-- The organisation's side of the thread: {id, created_at}.
create or replace function public.org_application_reply(p_app uuid, p_body text)
returns jsonb language plpgsql security definer set search_path = public as $$
declare
  v_org uuid;
  v_msg public.org_application_messages;
begin
  select org_id into v_org from public.org_applications where id = p_app;
  if v_org is null or coalesce(private.org_role(v_org), '') not in ('owner', 'admin') then
    raise exception 'Application not found' using errcode = 'P0002';
  end if;
  if coalesce(btrim(p_body), '') = '' then
    raise exception 'Write a reply first' using errcode = '22023';
  end if;
  insert into public.org_application_messages (application_id, body) values (p_app, btrim(p_body)) returning * into v_msg;
  return jsonb_build_object('id', v_msg.id, 'created_at', v_msg.created_at);
end $$;
