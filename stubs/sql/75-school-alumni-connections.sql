-- Alumni connections as the app asks for them (alumni/ui/SendConnectRequest.kt, SendAlumniMessage.kt,
-- ShareAlumniContact.kt): a request to connect with its kind, then messages on an accepted request
-- and either side's e-mail shared as a message of its own. my_alumni also answers what the caller
-- offers, and alumni_requests lists the messages.

create table if not exists public.alumni_messages (
  id            uuid primary key default gen_random_uuid(),
  connection_id uuid not null references public.alumni_connections on delete cascade,
  sender        uuid not null references auth.users on delete cascade default auth.uid(),
  body          text not null,
  contact       boolean not null default false,
  created_at    timestamptz not null default now()
);
alter table public.alumni_messages enable row level security;
drop policy if exists alumni_messages_parties on public.alumni_messages;
create policy alumni_messages_parties on public.alumni_messages for select to authenticated
  using (exists (select 1 from public.alumni_connections c where c.id = connection_id and auth.uid() in (c.from_user, c.to_user)));
grant select on public.alumni_messages to authenticated;

create or replace function public.alumni_connect_request(p_org uuid, p_to uuid, p_kind text, p_message text) returns uuid
language plpgsql security definer set search_path = public as $$
declare v_id uuid;
begin
  if not private.alumni_can_browse(p_org) or p_to = auth.uid()
     or not exists (select 1 from public.alumni_members m where m.org_id = p_org and m.user_id = p_to and m.status = 'active') then
    raise exception 'You can only ask the college''s alumni to connect.' using errcode = '42501';
  end if;
  insert into public.alumni_connections (org_id, to_user, kind, message)
  values (p_org, p_to, coalesce(p_kind, 'general'), coalesce(p_message, ''))
  returning id into v_id;
  return v_id;
end $$;

-- The caller, a side of the accepted request p_request, adds a row to its thread.
create or replace function private.alumni_post(p_request uuid, p_body text, p_contact boolean) returns void
language plpgsql security definer set search_path = public as $$
begin
  if not exists (select 1 from public.alumni_connections c
                  where c.id = p_request and c.status = 'accepted' and auth.uid() in (c.from_user, c.to_user)) then
    raise exception 'Messages open once the request is accepted.' using errcode = '42501';
  end if;
  insert into public.alumni_messages (connection_id, body, contact) values (p_request, p_body, p_contact);
end $$;

create or replace function public.alumni_message_send(p_request uuid, p_body text) returns void
language plpgsql security definer set search_path = public as $$
begin
  if coalesce(trim(p_body), '') = '' then raise exception 'Write a message first.' using errcode = '22023'; end if;
  perform private.alumni_post(p_request, trim(p_body), false);
end $$;

-- Shares the caller's e-mail once on the request.
create or replace function public.alumni_contact_share(p_request uuid) returns void
language plpgsql security definer set search_path = public as $$
begin
  if exists (select 1 from public.alumni_messages m where m.connection_id = p_request and m.sender = auth.uid() and m.contact) then
    return;
  end if;
  perform private.alumni_post(p_request, auth.email(), true);
end $$;

create or replace function public.my_alumni() returns jsonb
language sql stable security definer set search_path = public as $$
  select jsonb_build_object('eligible', coalesce(jsonb_agg(jsonb_build_object(
           'org_id', o.id, 'name', o.name,
           'member', (select jsonb_build_object('status', m.status, 'graduation_year', m.graduation_year::text, 'department', m.branch,
                                                'offers_referrals', m.offers_referrals, 'offers_mentoring', m.offers_mentoring)
                        from public.alumni_members m where m.org_id = o.id and m.user_id = auth.uid())) order by o.name), '[]'::jsonb))
    from public.organisations o
   where o.kind = 'institute' and (split_part(auth.email(), '@', 2) = any (o.email_domains)
         or exists (select 1 from public.alumni_members m where m.org_id = o.id and m.user_id = auth.uid()))
$$;

-- The caller's requests, sent and received, each with its thread (messages and shared e-mails) in order.
create or replace function public.alumni_requests() returns jsonb
language sql stable security definer set search_path = public as $$
  select coalesce(jsonb_agg(jsonb_build_object(
           'id', c.id, 'org', o.name, 'kind', c.kind, 'message', c.message, 'status', c.status,
           'created_at', c.created_at, 'incoming', c.to_user = auth.uid(),
           'other', jsonb_build_object('name', coalesce((select p.full_name from public.profiles p
                                                          where p.id = case when c.to_user = auth.uid() then c.from_user else c.to_user end), '')),
           'messages', (select coalesce(jsonb_agg(jsonb_build_object('id', m.id, 'body', m.body, 'mine', m.sender = auth.uid(),
                                                                     'contact', m.contact, 'created_at', m.created_at) order by m.created_at), '[]'::jsonb)
                          from public.alumni_messages m where m.connection_id = c.id))
           order by c.created_at desc), '[]'::jsonb)
    from public.alumni_connections c join public.organisations o on o.id = c.org_id
   where auth.uid() in (c.from_user, c.to_user)
$$;

grant execute on function public.alumni_connect_request(uuid, uuid, text, text), public.alumni_message_send(uuid, text),
  public.alumni_contact_share(uuid) to authenticated;
