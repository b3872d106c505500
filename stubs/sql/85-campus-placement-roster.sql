-- Placement's roster and the company side (app/ui/OrgApi.kt, app/ui/OrgPlacement.kt): the college's
-- placement cell lists its roster (placement_roster_list, read as CampusDriveMapper.parseRegistrations
-- reads it) and invites students by e-mail (placement_roster_invite); a company invited to a college's
-- drive lists its campus drives (company_campus_drives) and accepts or declines
-- (placement_drive_company_respond), after which its members see the drive's registrations
-- (placement_drive_detail, 67-institute-placement.sql). Tables are 60-placement-campus.sql's.

alter table public.placement_drives
  add column if not exists company_org_id uuid references public.organisations on delete set null,
  add column if not exists company_status text not null default 'not_invited'
    check (company_status in ('not_invited', 'invited', 'requested', 'accepted', 'declined'));

-- Members of a company read the drives it is invited to.
create policy placement_drives_company on public.placement_drives for select to authenticated
  using (company_status <> 'not_invited' and private.org_role(company_org_id) is not null);

create or replace function private.require_placement_cell(p_org uuid) returns void
language plpgsql stable security definer set search_path = public as $$
begin
  if coalesce(private.org_role(p_org) in ('owner', 'admin', 'placement_officer'), false) is not true then
    raise exception 'Only the placement cell can manage the roster' using errcode = '42501';
  end if;
end $$;

-- {total, rows: [{user_id, name, email_masked, branch, graduation_year, status, placed}]}, newest first.
create or replace function public.placement_roster_list(p_org uuid, p_q text, p_status text, p_branch text, p_year int,
  p_limit int, p_offset int) returns jsonb
language plpgsql stable security definer set search_path = public as $$
begin
  perform private.require_placement_cell(p_org);
  return (with hits as (
      select r.*, coalesce(nullif(trim(p.full_name), ''), 'Student') as name, coalesce(p.email, u.email) as email
        from public.placement_roster r join auth.users u on u.id = r.user_id left join public.profiles p on p.id = r.user_id
       where r.org_id = p_org
         and (p_q is null or p.full_name ilike '%' || p_q || '%' or u.email ilike '%' || p_q || '%' or r.branch ilike '%' || p_q || '%')
         and (p_status is null or r.status = p_status) and (p_branch is null or r.branch = p_branch)
         and (p_year is null or r.graduation_year = p_year))
    select jsonb_build_object('total', (select count(*) from hits),
      'rows', coalesce((select jsonb_agg(jsonb_build_object('user_id', h.user_id, 'name', h.name,
          'email_masked', left(h.email, 1) || '***@' || split_part(h.email, '@', 2), 'branch', h.branch,
          'graduation_year', h.graduation_year, 'status', h.status,
          'placed', exists (select 1 from public.placement_registrations g join public.placement_drives d on d.id = g.drive_id
                             where d.org_id = p_org and g.user_id = h.user_id and g.status = 'accepted'))
          order by h.created_at desc, h.user_id)
        from (select * from hits order by created_at desc, user_id offset greatest(coalesce(p_offset, 0), 0) limit coalesce(p_limit, 50)) h), '[]'::jsonb)));
end $$;

-- Puts the students with these e-mails on the roster as invited (they consent from their Campus
-- page); {invited, already, unknown: [e-mails with no account]}.
create or replace function public.placement_roster_invite(p_org uuid, p_emails text[], p_branch text, p_graduation_year int)
returns jsonb language plpgsql security definer set search_path = public as $$
declare
  v_invited int;
  v_known int;
begin
  perform private.require_placement_cell(p_org);
  with wanted as (select distinct lower(trim(e)) as email from unnest(coalesce(p_emails, '{}')) e where trim(e) <> ''),
       added as (insert into public.placement_roster (org_id, user_id, status, branch, graduation_year)
                 select p_org, u.id, 'invited', p_branch, p_graduation_year from wanted w join auth.users u on u.email = w.email
                 on conflict (org_id, user_id) do nothing returning user_id)
  select (select count(*) from added), (select count(*) from wanted w join auth.users u on u.email = w.email)
    into v_invited, v_known;
  return jsonb_build_object('invited', v_invited, 'already', v_known - v_invited,
    'unknown', (select coalesce(jsonb_agg(w.email order by w.email), '[]'::jsonb)
                  from (select distinct lower(trim(e)) as email from unnest(coalesce(p_emails, '{}')) e where trim(e) <> '') w
                 where not exists (select 1 from auth.users u where u.email = w.email)));
end $$;

-- The drives a company is invited to or joined, as CampusDriveMapper.parseDrive reads them.
create or replace function public.company_campus_drives(p_org uuid) returns jsonb
language plpgsql stable security definer set search_path = public as $$
begin
  if private.org_role(p_org) is null then
    raise exception 'Not a member of this organisation' using errcode = '42501';
  end if;
  return (select coalesce(jsonb_agg(private.drive_json(d) || jsonb_build_object('company_status', d.company_status)
                   order by d.drive_date desc nulls last, d.title), '[]'::jsonb)
            from public.placement_drives d where d.company_org_id = p_org and d.company_status <> 'not_invited');
end $$;

-- The company's answer to a college's invitation (its owner, admin, recruiter or hiring manager).
create or replace function public.placement_drive_company_respond(p_drive uuid, p_accept boolean) returns void
language plpgsql security definer set search_path = public as $$
declare
  d public.placement_drives;
begin
  select * into d from public.placement_drives where id = p_drive;
  if d.id is null or coalesce(private.org_role(d.company_org_id) in ('owner', 'admin', 'recruiter', 'hiring_manager'), false) is not true then
    raise exception 'Only the invited company can answer' using errcode = '42501';
  end if;
  if d.company_status not in ('invited', 'requested') then
    raise exception 'This invitation was already answered' using errcode = '22023';
  end if;
  update public.placement_drives set company_status = case when p_accept then 'accepted' else 'declined' end where id = p_drive;
end $$;

grant execute on function public.placement_roster_list(uuid, text, text, text, int, int, int),
  public.placement_roster_invite(uuid, text[], text, int), public.company_campus_drives(uuid),
  public.placement_drive_company_respond(uuid, boolean) to authenticated;
