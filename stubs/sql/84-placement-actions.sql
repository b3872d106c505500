-- Placement drive actions on the org side (app/ui/OrgPlacement.kt's OrgDrive): the college's
-- placement officers move a drive through its statuses (placement_drive_status, as
-- app/ui/PlacementStatusCoroutine.kt sends it) and set a registration's status and offer
-- (placement_registration_set, as app/ui/PlacementRegistrationUpdater.kt sends it).
-- Tables are 60-placement-campus.sql's; roles as placement_overview reads them (67-institute-placement.sql).

create or replace function public.placement_drive_status(p_drive uuid, p_status text) returns void
language plpgsql security definer set search_path = public as $$
declare
  v_org uuid;
begin
  select org_id into v_org from public.placement_drives where id = p_drive;
  if v_org is null or coalesce(private.org_role(v_org) in ('owner', 'admin', 'placement_officer'), false) is not true then
    raise exception 'Only the placement cell can change this drive' using errcode = '42501';
  end if;
  update public.placement_drives set status = p_status where id = p_drive;
end $$;

create or replace function public.placement_registration_set(p_registration uuid, p_status text, p_offer_ctc numeric)
returns void language plpgsql security definer set search_path = public as $$
declare
  v_org uuid;
begin
  select d.org_id into v_org from public.placement_registrations g
    join public.placement_drives d on d.id = g.drive_id where g.id = p_registration;
  if v_org is null or coalesce(private.org_role(v_org) in ('owner', 'admin', 'placement_officer'), false) is not true then
    raise exception 'Only the placement cell can change this registration' using errcode = '42501';
  end if;
  update public.placement_registrations set status = p_status, offer_ctc = coalesce(p_offer_ctc, offer_ctc)
   where id = p_registration;
end $$;
grant execute on function public.placement_drive_status(uuid, text), public.placement_registration_set(uuid, text, numeric) to authenticated;

-- A drive's announcements (placement_message_post, as app/ui/SendPlacementMessage.kt sends it),
-- listed by placement_drive_detail (67-institute-placement.sql) to the college's members.
create table if not exists public.placement_messages (
  id         uuid primary key default gen_random_uuid(),
  drive_id   uuid not null references public.placement_drives on delete cascade,
  author_id  uuid references auth.users on delete set null default auth.uid(),
  side       text not null default 'institution' check (side in ('institution', 'company')),
  body       text not null,
  created_at timestamptz not null default now()
);
alter table public.placement_messages enable row level security;
create policy placement_messages_members on public.placement_messages for select to authenticated
  using (exists (select 1 from public.placement_drives d where d.id = drive_id and private.org_role(d.org_id) is not null));

create or replace function public.placement_message_post(p_drive uuid, p_body text) returns void
language plpgsql security definer set search_path = public as $$
declare
  v_org uuid;
begin
  select org_id into v_org from public.placement_drives where id = p_drive;
  if v_org is null or coalesce(private.org_role(v_org) in ('owner', 'admin', 'placement_officer'), false) is not true then
    raise exception 'Only the placement cell can post to this drive' using errcode = '42501';
  end if;
  insert into public.placement_messages (drive_id, body) values (p_drive, btrim(p_body));
end $$;
grant execute on function public.placement_message_post(uuid, text) to authenticated;
